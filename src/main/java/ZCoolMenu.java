/*
 * Builds a row or column of bevelled buttons from applet parameters, and opens a per-button URL in
 * a target frame when a button is pressed. init first calls getAppletParameter, which reads the
 * count, colours and URLs and sizes the label array, so it must run before the button loop. Each
 * rectButton reports presses back through actionPerformed, which matches the event's command to a
 * stored label. start and stop manage a background thread that keeps rewriting a fixed status-bar
 * message.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class ZCoolMenu extends Applet implements Runnable, ActionListener
{
	rectButton b[];	
	String nb,bc,tc,motc,text[],u[],target,orientation;
	Color bColor,tColor,motColor;
	int nob,count,ucount;
	StringTokenizer st;
	URL url[];
	
	Thread thread;
	
	public void init()
	{
		getAppletParameter();
		b=new rectButton[nob];
		
		// Any orientation value other than "vertical" gives a single row of nob cells.
		if(orientation.equals("vertical"))
		{
			setLayout(new GridLayout(nob,1));		
		}
		else
			setLayout(new GridLayout(1,nob));
		for(int i=0;i<nob;i++)
	      { 
	        count=i+1;
	        // Labels are read from button_1_text upward, so index i maps to parameter i+1; the
	        // same String object goes into text[i] and into the button, which the match in
	        // actionPerformed depends on.
	        text[i]=getParameter("button_"+count+"_text");
		b[i] = new rectButton(text[i]);
		b[i].setBackground(bColor);
		b[i].outerPanel.setTextColor(tColor);
		b[i].middlePanel.setTextColor(tColor);
		b[i].innerPanel.setTextColor(tColor);
		b[i].outerPanel.setOverColor(motColor);
		b[i].middlePanel.setOverColor(motColor);
		b[i].innerPanel.setOverColor(motColor);
		b[i].addActionListener(this);
		add (b[i]);		
		}
    }	
    public void paint(Graphics g)
	{
	}
	public void getAppletParameter()
	{	 
		orientation=getParameter("orientation");
		nb=getParameter("number_of_buttons");	 
	        nob=Integer.parseInt(nb);
		
		bc=getParameter("buttons_color");
	        st=new StringTokenizer(bc,",");
	        // Each colour parameter is three comma-separated integers in red, green, blue order,
	        // so "192,192,192" gives light grey.
	        bColor=new Color(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));
			
		tc=getParameter("text_color");
		st=new StringTokenizer(tc,",");
	        tColor=new Color(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));
			
		motc=getParameter("mouse_over_text_color");
		st=new StringTokenizer(motc,",");
	        motColor=new Color(Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()),Integer.parseInt(st.nextToken()));	        		
		text=new String [nob];
		
		target=getParameter("target");	
		u=new String [nob];
		url=new URL [nob];
		for(int i=0;i<nob;i++)
        {   
	      ucount=i+1;
              u[i]=getParameter("url_"+ucount);

               // A malformed URL leaves url[i] null, and actionPerformed then ignores that button.
               try
     	          {
	           	url[i]=new URL(u[i]);
	          }
	          catch(MalformedURLException e) {}
	}			
    }
   public void actionPerformed(ActionEvent e) {
    // the button's action command is the same String instance as its label
    for(int i=0;i<nob;i++)
	  {
	    // Pressing the second button yields command text[1], so url[1] is shown in the frame named
	    // by target.
	    if (e.getActionCommand()==(text[i]) && url[i]!=null)
      {           
        getAppletContext().showDocument(url[i],target);
      }     
    }
	}   
    public void start() 
    {
		// The null check stops repeated start calls from launching a second thread, and stop
		// clears the field so the next start creates a fresh one.
		if (thread == null) 
		{
			thread = new Thread(this);thread.start();
		}
    }

    public void stop()
	{
		if (thread != null) 
		{
		thread.stop(); 		
		thread=null;
		}		
    }
    // keeps the demo banner in the status bar
    public void run() 
    {
		while (true)
		{
		    try
			{
			    Thread.sleep(200);
			    showStatus("***Acme Cool Menu***Demo Version***...    http://www.acme-menus.example");
			}
		catch (InterruptedException e) {} 	    
	   }
    }
}
