/*
 * Plugin callback given a frame, popup menu and source object.
 */
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

public interface PopupHandler
{
	public void popupRequested(JFrame frame, JPopupMenu menu, Object source);
}
