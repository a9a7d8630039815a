/*
 * Draws one bevelled panel with an optional centred label and an optional centred image, and
 * switches the bevel direction and text colour on mouse events. A press sets rev so that paint
 * draws a sunken edge, and a release restores the raised edge. Entering and leaving swap the label
 * to "Click" and back to the text saved by setString. Disable and Enable set dis, and while dis is
 * true press and release do nothing. getInsets gives the space a nested child keeps from this
 * panel's edges.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class mButton extends Panel implements MouseListener
{
    /**
     * insetRight is set here and the other insets in the constructor; x and y are the bevel's
     * top-left corner, and w and h are its far corner, recomputed in paint.
     */
    int col,x=1,y=1,w,h,c,insetTop,insetLeft,insetBottom,insetRight=3;
    boolean rev,dis,returntype,border;
    Color white,currentTextColor,textColor,overColor;
    String st,stBack;
    Image image;
    MediaTracker tracker;
 
    public mButton()
    {
		insetTop=3;
		insetLeft=3;
		insetBottom=3;
		insetRight=3;
		w=getSize().width;h=getSize().height;
		setLayout(new BorderLayout());
		st=null;
		returntype=false;
		border=true;
		white=new Color(245,245,245);
	    	image=null;st=null;
	    	addMouseListener(this);	
    }
    public mButton(int c)
    {
		this();
		this.c=c;
		if(this.c==1)
			returntype=true;
	    } 
    public void mousePressed(MouseEvent e)
    {
		if(!(dis==true))
		{
	    		rev=true;
			// While the button is held the text goes back to the normal colour; on release it
			// takes the over colour, since the pointer is still inside.
			currentTextColor=textColor;
			repaint();
		}
	}
    public void mouseReleased(MouseEvent e)
	{
		if(!(dis==true))
		{
	    	rev=false;
			currentTextColor=overColor;
			repaint();
		}
	}
    public void mouseClicked(MouseEvent e){}
	public void mouseEntered(MouseEvent e) 
    {
		col=1;
		currentTextColor=overColor;
		// stBack holds the real label to restore on exit; without an earlier setString call, exit
		// restores null and the label is no longer drawn.
		st="Click";
	    	repaint();
	}	
    public void mouseExited(MouseEvent e) 
    {
		col=0;
		currentTextColor=textColor;
		st=stBack;
	    	repaint();
	}
    public void Disable()
    {
		dis=true;
		// Disabling also sets rev, so a disabled panel always paints with a sunken bevel.
		rev=dis;
    }
    public void Enable() 
    {
		dis=false;
		rev=false;
    }
    public void setString(String st)
	{   
		this.st=st; 
        stBack=st;	
      	repaint();
    }   
    public void drawImage(Image i,boolean b)
    {
		image=i;
		border=b;		
		tracker=new MediaTracker(this);
		tracker.addImage(image,0);
	    	try
	       {	
		   // Blocks until the image has loaded so that paint can use its real width and height; an
		   // interrupt just ends the wait.
		   tracker.waitForID(0);	 	    
	       }
		   catch(InterruptedException e){}
		repaint();
    }
    public int getWidth()
	{
		return image.getWidth(null);
    }
    public int getHeight()
    {
		return image.getHeight(null);
    }
    public void paint(Graphics g) 
    {
		// Subtracting 2 keeps the far edge lines inside the panel: for a 100x30 panel the bevel
		// runs from (1,1) to (98,28).
		w=getSize().width-2;
		h=getSize().height-2;
	
	// pressed: dark top/left edges, light bottom/right edges
	if(rev==true)  
	{
	    	g.setColor(Color.black);
		g.drawLine(x,y,w,y);
	    	g.drawLine(x,y,x,h);
	    	g.setColor(white);	    		
		g.drawLine(w,y,w,h);
	    	g.drawLine(x,h,w,h);
	}
	else
	{   
	    	g.setColor(white);
		g.drawLine(x,y,w,y);
			g.drawLine(x,y,x,h);
			g.setColor(Color.black);
		g.drawLine(w,y,w,h);	
		g.drawLine(x,h,w,h);
	}
	if(!(st==null)) 
          {	
	    Font fTimesRoman=new Font("TimesRoman",Font.BOLD,13);
	    FontMetrics fmTimesRoman = getFontMetrics(fTimesRoman);
	    int fontHeight = fmTimesRoman.getHeight();
	    int stringWidth = fmTimesRoman.stringWidth(st); 
	    // Centres the text horizontally: a 60-pixel string in a 100-pixel panel starts at x 20.
	    int x=(getSize().width-stringWidth)/2; 
	   
	    g.setFont(fTimesRoman); 
	    g.setColor(currentTextColor);
    
	    // The baseline is half the height minus half the font height, plus a fixed offset of 14
	    // pixels.
	    int y = ((getSize().height)/2 - fontHeight/2); 
	    g.drawString(st, x,y+14 );
	} 
	    if(!(border))
	{
			g.setColor(Color.white);
			// With border false, a white fill covers the bevel and text before the image is drawn.
			g.fillRect(0,0,getSize().width,getSize().height);
	}
            if(!(image==null))	 
	{
			int w=getSize().width;
			int h=getSize().height;
			int w1=image.getWidth(null);
			int h1=image.getHeight(null);	
		
			// Centres the image: a 40x20 image in a 100x30 panel is drawn at (30,5).
			int x=(w/2)-(w1/2);
			int y=(h/2)-(h1/2);		

			g.drawImage(image,x,y,w1,h1,this);	 
	}       
    }
    public void changeInsets(int top,int left,int bottom,int right)
	{
		insetTop=top;insetLeft=left;insetBottom=bottom;insetRight=right;
		repaint();
    }
	public Insets getInsets()
	{
		// BorderLayout honours these insets, so a child added at Center sits 3 pixels in from each
		// edge by default.
		return new Insets(insetTop,insetLeft,insetBottom,insetRight);
	}
	public void setOverColor(Color oc)
	{
		overColor=oc;
	}
    public void setTextColor(Color tc)
	{
		// Sets both the normal colour and the colour in use, so the label shows the new colour
		// before any mouse event.
		currentTextColor=tc;
		textColor=tc;
	}	 
}
