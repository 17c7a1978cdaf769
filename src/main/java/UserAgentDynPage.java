/*
 * Renders an HTMLB page describing the browser that sent the current portal request. getPage hands
 * the runtime a fresh UserAgent DynPage, and only its doProcessBeforeOutput does work. It reads
 * the User-Agent header and resolves it through the portal user agent service. It then writes
 * platform, major and minor version, type, raw string and version into a six-row grid inside one
 * titled group. A second group lists each user agent set that the service's family reports for
 * that agent, four grid rows per set.
 */
import com.sapportals.htmlb.Form;
import com.sapportals.htmlb.GridLayout;
import com.sapportals.htmlb.Group;
import com.sapportals.htmlb.TextView;
import com.sapportals.htmlb.enum_.GroupDesign;
import com.sapportals.htmlb.page.DynPage;
import com.sapportals.htmlb.page.PageException;
import com.sapportals.portal.htmlb.page.PageProcessorComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.useragent.IUserAgent;
import com.sapportals.portal.useragent.IUserAgentFamily;
import com.sapportals.portal.useragent.IUserAgentService;
import com.sapportals.portal.useragent.IUserAgentSet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class UserAgentDynPage extends PageProcessorComponent
{

    /**
     * Called by the page processor to obtain the DynPage; a new instance is returned on every
     * call, so no page object is shared between calls.
     */
    public DynPage getPage()
    {
        return new UserAgent();
    }

    /**
     * DynPage class with all handling logic
     */
    public static class UserAgent extends DynPage
    {
        public void doInitialization()
        {
        }

        public void doProcessAfterInput() throws PageException
        {
        }

        public void doProcessBeforeOutput() throws PageException
        {
            // get the user agent
            IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
            // The portal request wraps the servlet request, and the raw HTTP header is only
            // reachable through it.
            HttpServletRequest sRequest = request.getServletRequest();
            // Per the servlet API this is null when the browser sent no User-Agent header; the
            // value is handed to the service unchanged.
            String userAgentName = sRequest.getHeader("User-Agent");
            
            //doing some HTML stuff
            Form myForm = getForm();
           
            Group myGroup = new Group();
            myGroup.setTitle("User Agent Information");
            myGroup.setDesign(GroupDesign.SAPCOLOR);
            myForm.addComponent(myGroup);
      
            // Each row pairs a label in column 1 with its value in column 2; rows 1 to 6 are
            // filled below in a fixed order.
            GridLayout gl = new GridLayout();
            gl.setWidth("100%");
            myGroup.addComponent(gl);
            
            
            //getting the user agent service
            IUserAgentService userAgentService  = (IUserAgentService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.useragent.useragent");
            
            //getting the user agent
            IUserAgent userAgent = userAgentService.getUserAgent(userAgentName);
            
            //getting the platform
            String platform = userAgent.getPlatform();
            
            TextView t1 = new TextView("Platform ");
            gl.addComponent(1,1,t1);
            t1 = new TextView(platform);
            gl.addComponent(1,2,t1);
            
            //getting the major version
            int majorVersion = userAgent.getMajorVersion();
            
            t1 = new TextView("Major Version ");
            gl.addComponent(2,1,t1);
            // Concatenating with an empty string turns the int into its decimal text; the other
            // numeric values are shown the same way.
            t1 = new TextView("" + majorVersion);
            gl.addComponent(2,2,t1);
            
            //getting the minor version
            int minorVersion = userAgent.getMinorVersion();
           
            t1 = new TextView("Minor Version ");
            gl.addComponent(3,1,t1);
            t1 = new TextView("" + minorVersion);
            gl.addComponent(3,2,t1);
          
            
            //getting the type 
            String type = userAgent.getType();
            
            t1 = new TextView("Type ");
            gl.addComponent(4,1,t1);
            t1 = new TextView(type);
            gl.addComponent(4,2,t1);
            
            
            //getting the user agent string
            String userAgentString = userAgent.getUserAgentString();
            
            t1 = new TextView("User Agent String ");
            gl.addComponent(5,1,t1);
            t1 = new TextView(userAgentString);
            gl.addComponent(5,2,t1);
            
            
            //getting the version
            float version = userAgent.getVersion();

            t1 = new TextView("Version ");
            gl.addComponent(6,1,t1);
            t1 = new TextView("" + version);
            gl.addComponent(6,2,t1);
            
         
            //some more html stuff
            Group myGroup2 = new Group();
            myGroup2.setTitle("User Agent Family Information");
            myGroup2.setDesign(GroupDesign.SAPCOLOR);
            myForm.addComponent(myGroup2);
      
            // gl2 is a separate grid from gl, so the set rows are numbered independently of the
            // six agent rows above.
            GridLayout gl2 = new GridLayout();
            gl2.setWidth("100%");
            myGroup2.addComponent(gl2);
            
            //getting the user agent family
            IUserAgentFamily userAgentFamily = userAgentService.getUserAgentFamily();
            
            //getting a list of user agent sets  
            Enumeration enumeration = userAgentFamily.findUserAgentSets(userAgent);
            // i counts sets and is incremented before it is used. The first set therefore lands in
            // rows 5 to 8 (1+1*4 through 4+1*4), the second in rows 9 to 12, and each set gets its
            // own block of four consecutive rows. If the enumeration is empty, the second group
            // shows no rows.
            int i= 0; 
            while (enumeration.hasMoreElements())
            {  
               i++;
               // The enumeration is untyped, so each element is cast; an element of another type
               // would throw ClassCastException.
               IUserAgentSet userAgentSet = (IUserAgentSet) enumeration.nextElement();
               
               //getting the name of the set
               String userAgentSetName = userAgentSet.getName();
               
               t1 = new TextView("User Agent Set Name ");
               gl2.addComponent(1 + i*4,1,t1);
               t1 = new TextView(userAgentSetName);
               gl2.addComponent(1 + i*4,2,t1);
               
               //checking if the set contains the user agent
               boolean containsUserAgent = userAgentSet.contains(userAgent);
               // The label embeds userAgent through string concatenation, that is, its toString
               // result.
               t1 = new TextView("User Agent Set contains User Agent " + userAgent);
               gl2.addComponent(2 + i*4,1,t1);
               t1 = new TextView("" + containsUserAgent);
               gl2.addComponent(2 + i*4,2,t1);
               
               //checking if the user agent set is empty
               boolean emptyUserAgent = userAgentSet.isEmpty();
               t1 = new TextView("Is User Agent Set empty? ");
               gl2.addComponent(3 + i*4,1,t1);
               t1 = new TextView("" + emptyUserAgent);
               gl2.addComponent(3 + i*4,2,t1);
               
               //getting the size of the user agent set 
               int size = userAgentSet.size();
               t1 = new TextView("Size of User Agent Set");
               gl2.addComponent(4 + i*4,1,t1);
               t1 = new TextView("" + size);
               gl2.addComponent(4 + i*4,2,t1);
               
            
            }


        }
    }
}
