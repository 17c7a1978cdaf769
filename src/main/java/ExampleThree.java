import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.PortalComponentContentType;

public class ExampleThree extends AbstractPortalComponent {
	
	public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
		
		// Example of setting a Content Type in Portal Components 
		// Also an example of doing HTML Forms-Based Data Submission by using response.write()
		response.setContentType(PortalComponentContentType.HTML);
		
		// Get the component profile
		IPortalComponentProfile prof = request.getComponentContext().getProfile();
		
//		Get the Hello String and Last User Properties
		String hello = prof.getProperty(PROPERTY_HELLOSTRING);
		// Read before the update below, so the page shows the user who submitted last time, not
		// the name just posted.
		String lastuser = prof.getProperty(PROPERTY_LASTUSER);

		// Get the name parameters from the form generated below
		String myName = request.getParameter(PARAMETER_NAME);
		// Null on first display, before the form has been posted. The stored profile values are
		// then shown unchanged.
		if (myName != null) { 
			
			// Changing the hello string property
			hello = "Hello " + escapeHtml(myName);
			// Stored escaped, as the greeting is written out as it is.
			prof.setProperty(PROPERTY_HELLOSTRING, hello);
			// Stored unescaped. It is escaped only when written out.
			prof.setProperty(PROPERTY_LASTUSER, myName);
			
			// Must save this change
			prof.store();
		}
		
		response.write("<center><h3>" + hello + "</h3>");
		response.write("<a>How are you?</a><br>Last User: " + escapeHtml(lastuser) + "</center>");
		
		// Form posting the name back to this component
		response.write("<form method='Post'>");
		// The field name must equal PARAMETER_NAME for doContent to read it.
		response.write("<p>Name: <input type='text' name='name' size='20'></p>");
		response.write("<p><input type='submit' value='Submit' name='mySubmit'><input type='reset' value='Reset'></p>");
		response.write("</form>");
	}
	
	// Escapes user-supplied text before it is written into the HTML output
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c); break;
			}
		}
		return escaped.toString();
	}
	
	// Create a Property Hello String
	private static final String PROPERTY_HELLOSTRING = "HelloString";
	
	// Create a Property Last User
	private static final String PROPERTY_LASTUSER = "LastUser";
	
	// Define the name to use for the Parameter Name
	private static final String PARAMETER_NAME = "name";

}
