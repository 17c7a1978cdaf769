/*
 * Portal component that renders the greeting stored in its profile property HelloString as a
 * centered HTML heading, followed by a fixed question. It only reads the profile and does not
 * store to it.
 */
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.PortalComponentContentType;

public class ExampleTwo extends AbstractPortalComponent {

  public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {

      // Sets the ContentType HTML and writes the hello string from the profile
      response.setContentType(PortalComponentContentType.HTML);
      // The profile is read again on every request, so a changed property shows on the next
      // render.
      IPortalComponentProfile prof = request.getComponentContext().getProfile();
      String hello = prof.getProperty(PROPERTY_HELLOSTRING);
      response.write("<center><h3>" + hello + "</h3>");
      response.write("<a>How are you?</a></center>");	
  }

  // Create a Property Hello String
  private static final String PROPERTY_HELLOSTRING = "HelloString";
  
}
