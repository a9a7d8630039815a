/*
 * Wraps three nested mButton panels into one menu button that sends an ActionEvent carrying its
 * label to a single registered listener. Each nested panel forwards its mouse events here, and
 * mousePressed builds the event from labstring. paint resizes the outer panel to the full area,
 * then lays out and repaints the whole nest.
 */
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
    mButton outerPanel,middlePanel,innerPanel;
    String labstring;
    ActionListener al;
    public rectButton(String lab)
    {
		// With a null layout, outerPanel gets no size from a layout manager and is sized by hand here
		// and in paint.
		setLayout(null);
		setBackground(Color.lightGray);
		outerPanel=new mButton(1);
	middlePanel=new mButton(1);
	innerPanel=new mButton(0);
		outerPanel.addMouseListener(this);
		middlePanel.addMouseListener(this);
		innerPanel.addMouseListener(this);
		outerPanel.Enable();
		// The disabled middle panel always paints sunken while the outer one stays raised, which
		// gives a grooved frame around the inner face.
		middlePanel.Disable();
		// The nesting outerPanel, middlePanel, innerPanel, each inset by 3 pixels, draws three bevels.
		outerPanel.add("Center",middlePanel);
		middlePanel.add("Center",innerPanel);	
	add(outerPanel);
		outerPanel.setSize(getSize().width,getSize().height);
		labstring=lab;
	innerPanel.setString(labstring);
    }
    public void paint(Graphics g)
    {
		outerPanel.setSize(getSize().width,getSize().height);
		outerPanel.doLayout();
		middlePanel.doLayout();
		innerPanel.doLayout();
		outerPanel.repaint();
		middlePanel.repaint();
	innerPanel.repaint();
    }
    public void setLabel(String lab)
	{
	labstring=lab;
	innerPanel.setString(labstring);
    }
    public void addActionListener(ActionListener e)
	{
	// Only one listener is kept, so a later call replaces the earlier one.
	al=e;
    }   
    /**
     * Returning false leaves old-style action events unhandled.
     */
    public boolean action(Event evt, Object what) 
    {
	return false;
    }
    public void mousePressed(MouseEvent e)
    {
		// The event fires as soon as the mouse goes down on any of the three panels, before any
		// release.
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
