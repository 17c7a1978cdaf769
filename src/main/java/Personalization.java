import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.IPortalComponentURI;
import com.sapportals.portal.prt.pom.NodeMode;

/**
 * 
 *  
 * This example Java Application Component Implements
 * a page to allow the end user to edit a property 
 * of a page.
 *
 * A Java Application Component is a piece of Java code
 * that can be deployed into iViews.  It contains your
 * application logic and/or business logic.
 *
 */

public class Personalization extends AbstractPortalComponent
{

  //----------------------------------------------------------------------------
  /**
   * @see com.sapportals.portal.prt.component.IPortalRequestHandler#doContent
   */
  public void doContent(IPortalComponentRequest request,
                        IPortalComponentResponse response)
  {
    // since the example does allow user edit mode, the content method should
    // not output anything
  }

  //----------------------------------------------------------------------------
  /**
   * @see com.sapportals.portal.prt.component.IPortalRequestHandler#doEdit
   */
  public void doEdit( IPortalComponentRequest request,
                      IPortalComponentResponse response)
  {
    // just a very simple handling in an extensive check would be better
    String command = request.getParameter("command");
    // "selection" is the select element's name and "command" the submit button's name. Clicking
    // the button posts its value "save".
    String newValue = request.getParameter("selection");
    // The form posts back to this same node in edit mode, so saving redisplays this dialog.
    IPortalComponentURI componentURI = request.createPortalComponentURI();
    componentURI.setTargetNode(request.getNode());
    componentURI.setNodeMode(NodeMode.EDIT_MODE);
    // A value is stored only when both parameters are present and the command is "save". A first
    // request just shows the form.
    if (command != null && newValue != null && command.equals("save")) {
      storeNewVal (request, newValue);
    }
    
    response.write("<html><body><h4>Please select a value</h4>" +
                   "<form action=\"");
    response.write(componentURI.toString()); 
    response.write("\" method=\"post\" >" +
                   "<select name=\"selection\" >" +
                   "<option>some value</option>" +
                   "<option>some other value</option>" +
                   "<option>a third value</option>" +
                   "</select>");
    response.write("<input name=\"command\" type=\"submit\" value=\"save\" /></form>");
    response.write("</body></html>");
  }

  /**
  * helper method to store the newly set value of the example property in the
  * portal component profile
  *
  * @param request portalComponent request to access the profile
  * @param newVal the new value for the selected property
  */
  private void storeNewVal (IPortalComponentRequest request,  String newVal) {
    // The profile is taken from the DEFAULT_MODE context, not the edit context, so the content
    // view reads the saved value under the same key.
    IPortalComponentProfile profile =
        request.getComponentContext (NodeMode.DEFAULT_MODE).getProfile();

    profile.setProperty("selectedval", newVal);

    // The value is persisted only after setProperty has updated the profile.
    profile.store();
  }
}
