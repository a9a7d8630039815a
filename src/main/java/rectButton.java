import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class rectButton extends Panel implements MouseListener
{
    mButton pan1,pan3,pan4;
    String labstring;
    ActionListener al;
    public rectButton(String lab)
    {
		// With a null layout, pan1 gets no size from a layout manager and is sized by hand here
		// and in paint.
		setLayout(null);
		setBackground(Color.lightGray);
		pan1=new mButton(1);
	pan3=new mButton(1);
	pan4=new mButton(0);
		// Mouse events reach the innermost panel under the pointer, so all three panels report
		// here.
		pan1.addMouseListener(this);
		pan3.addMouseListener(this);
		pan4.addMouseListener(this);
		pan1.Enable();
		pan3.Disable();
		// The nesting pan1, pan3, pan4, each inset by 3 pixels, draws three bevels.
		pan1.add("Center",pan3);
		pan3.add("Center",pan4);	
	add(pan1);
		pan1.setSize(getSize().width,getSize().height);
		labstring=lab;
	pan4.setString(labstring);
    }
    public void paint(Graphics g)
    {
		pan1.setSize(getSize().width,getSize().height);
		pan1.doLayout();
		pan3.doLayout();
		pan4.doLayout();
		pan1.repaint();
		pan3.repaint();
	pan4.repaint();
    }
    public void setLabel(String lab)
	{
	labstring=lab;
	pan4.setString(labstring);
    }
    public void addActionListener(ActionListener e)
	{
	al=e;
    }   
    public boolean action(Event evt, Object what) 
    {
	return false;
    }
    public void mousePressed(MouseEvent e)
    {
		// The action fires on press, and labstring is the String passed to the constructor.
		ActionEvent ae=new ActionEvent(this,0,labstring);
	if(al!=null)
	{
	    al.actionPerformed(ae);	   
	}
    }
    public void mouseReleased(MouseEvent e){}
    public void mouseClicked(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}   
}
