/*
 * Reports, on each request, how long a value survives in each of six storage places: the component
 * context, the profile, the component session, the servlet request, the portal node and the HTTP
 * session. doContent reads a Bean from each place under a fixed key, with checkInstance filtering
 * out absent or wrongly typed values. Where none is found it creates a Bean stamped with this
 * call's time, stores it under that same key and prints the new stamp; otherwise it prints the
 * stamp saved by an earlier call. Reloading the page and comparing the printed times shows which
 * stores kept their bean.
 */
import bean.Bean;

import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.IPortalComponentSession;

/**
 * 
 *  
 * This example we are showing the different characteristics
 * and life cycles of the context attributes
 *
 */

public class ScopesAPC extends AbstractPortalComponent
{
  
  public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {

        IPortalComponentSession session = request.getComponentSession();     
        IPortalComponentContext context = request.getComponentContext();
        IPortalComponentProfile profile = context.getProfile();
        
        // Read once, so every bean created in this call gets the same stamp; for example, if time
        // is 1000 and both the context and session beans are missing, both lines print "New Value
        // is: 1000", while a bean found from an earlier call still shows its older stamp.
        long time = System.currentTimeMillis();
        response.write("Current time is"+time+"<br>");
    
        // Local to each call: the portal shares one instance of the component between all
        // requests, so concurrent users must not share these beans.
        Bean beanComponentContext;
        Bean beanComponentProfile;
        Bean beanComponentSession;
        Bean beanServletRequest;
        Bean beanNode;
        Bean beanHTTPSession;

        // A missing key and a value of another type both come back as null, so either case leads
        // to a fresh Bean that replaces whatever was stored under that key.
        beanComponentContext = checkInstance(context.getValue("ContextBean"));
        beanComponentProfile = checkInstance(profile.getValue("ProfileBean"));
        beanComponentSession = checkInstance(session.getValue("SessionBean"));
        beanServletRequest = checkInstance(request.getServletRequest().getAttribute("RequestBean"));
        beanNode = checkInstance(request.getNode().getValue("NodeBean"));
        beanHTTPSession = checkInstance(session.getHttpSession().getAttribute("HTTPSessionBean"));

        // The six blocks share one pattern: on null, create, stamp, store, then print. The key
        // passed to each put or setAttribute must match the key read above, or every call would
        // find null and create a new bean again.
        if (beanComponentContext == null) {
          response.write("beanComponentContext is: null ");  
          beanComponentContext = new Bean();
          beanComponentContext.setTime(time);
          context.putValue("ContextBean",beanComponentContext );
          response.write(" New Value is: "+beanComponentContext.getTime()+"<br>");
        } else {
          response.write("beanComponentContext is:"+beanComponentContext.getTime()+"<br>");
        }
        
        if (beanComponentProfile == null) {
          response.write("beanComponentProfile is: null ");  
          beanComponentProfile = new Bean();
          beanComponentProfile .setTime(time);
          profile.putValue("ProfileBean",beanComponentProfile );
          response.write(" New Value is: "+beanComponentProfile .getTime()+"<br>");
        } else {
          response.write("beanComponentProfile is:"+beanComponentProfile .getTime()+"<br>");
        }

        if (beanComponentSession == null) {
          response.write("beanComponentSession is: null ");  
          beanComponentSession = new Bean();
          beanComponentSession.setTime(time);
          session.putValue("SessionBean",beanComponentSession);
          response.write(" New Value is: "+beanComponentSession.getTime()+"<br>");
        } else {
          response.write("beanComponentSession is:"+beanComponentSession.getTime()+"<br>");
        }

      
        if (beanServletRequest == null) {
          response.write("beanServletRequest is: null ");  
          beanServletRequest = new Bean();
          beanServletRequest.setTime(time);
          request.getServletRequest().setAttribute("RequestBean",beanServletRequest);
          response.write(" New Value is: "+beanServletRequest.getTime()+"<br>");
        } else {
          response.write("beanServletRequest is:"+beanServletRequest.getTime()+"<br>");
        }        

        if (beanNode == null) {
          response.write("beanNode is: null ");  
          beanNode = new Bean();
          beanNode.setTime(time);
          request.getNode().putValue("NodeBean",beanNode);
          response.write(" New Value is: "+beanNode.getTime()+"<br>");
        } else {
          response.write("beanNode is:"+beanNode.getTime()+"<br>");
        }      

        if (beanHTTPSession == null) {
          response.write("beanHTTPSession is: null ");  
          beanHTTPSession = new Bean();
          beanHTTPSession.setTime(time);
          session.getHttpSession().setAttribute("HTTPSessionBean",beanHTTPSession);
          response.write(" New Value is: "+beanHTTPSession.getTime()+"<br>");
        } else {
          response.write("beanHTTPSession is:"+beanHTTPSession.getTime()+"<br>");
        }        

        
        
    }
    
 //---------------------------------------------------------------------------- 
  private Bean checkInstance(Object testObject)      {
      // instanceof is false for null, so a null argument also returns null without a separate
      // check.
      if ( testObject instanceof Bean ) {
        return (Bean) testObject;
      }
    return null;
  }

}
