/*
 * Portal component that answers each content request with a fixed, centered HTML greeting written
 * straight to the response.
 */
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

public class ExampleOne extends AbstractPortalComponent {

  public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {

      response.write("<center><h3>Hello PDK User!</h3>");
      // Closes the center tag opened by the previous write.
      response.write("<a>How are you?</a></center>");
      
  }
  
}
