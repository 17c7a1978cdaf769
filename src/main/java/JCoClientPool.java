/*
 * Looks up a user's address names in a remote system as a portal page, using a JCo client taken
 * from a pooled entry of the portal JCo client service. MyDynPage stores a JCoBean in the
 * component context during doInitialization, and onClick reads it back, runs BAPI_USER_GET_DETAIL
 * through the pooled client and fills the bean with the address names or an error. The state field
 * set by the handlers picks the JSP in doProcessBeforeOutput, and the pool entry is released once
 * the call is done.
 */
import bean.JCoBean;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sapportals.htmlb.InputField;
import com.sapportals.htmlb.event.Event;
import com.sapportals.htmlb.page.DynPage;
import com.sapportals.htmlb.page.PageException;
import com.sapportals.portal.htmlb.page.JSPDynPage;
import com.sapportals.portal.htmlb.page.PageProcessorComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.service.jco.IJCOClientPoolEntry;
import com.sapportals.portal.prt.service.jco.IJCOClientService;

public class JCoClientPool extends PageProcessorComponent {
    
    public static class MyDynPage extends JSPDynPage {
        
        /**
         * Display states; doProcessBeforeOutput maps 1 and 2 to the result and error JSPs and
         * anything else to the start JSP.
         */
        private static final int INITIAL_STATE = 0;
        private static final int WELCOME_STATE = 1;
        private static final int ERROR_STATE = 2;
        
        private int state;
        
        private static final String INPUT_KEY = "user_name_input";
        /**
         * Shared key: doInitialization puts the bean into the component context under it and
         * onClick reads it back.
         */
        private static final String BEAN_KEY = "MyJCoBean";
        
        
        private String user;
        private String sapSystem;
        
        JCoBean myJCoBean;
        
        private final JCoClientPool component;
        
        public MyDynPage(JCoClientPool component) {
            super();
            this.component = component;
            state = INITIAL_STATE;
            setTitle("JCo Example");
        }
        
        /**
         * Resets the state, reads the SystemIdentifier profile property and stores a new bean
         * holding it, which onClick depends on.
         */
        public void doInitialization() {
            
            state = INITIAL_STATE;
            IPortalComponentRequest request = (IPortalComponentRequest)getRequest();
            IPortalComponentContext myContext = request.getComponentContext();
            IPortalComponentProfile myProfile = myContext.getProfile();
            
            sapSystem = myProfile.getProperty("SystemIdentifier");
            
            myJCoBean = new JCoBean();
            myJCoBean.setSapSystem(sapSystem);
            myJCoBean.setTitle("Example Using JCo to Access a SAP System");
            myContext.putValue(BEAN_KEY, myJCoBean);
            
            
        }
        
        public void doProcessAfterInput() throws PageException {
            
        }
        
        public void doProcessBeforeOutput() throws PageException {
            
            switch (state) {
            case WELCOME_STATE:
                setJspName("jcoclientpoolresult.jsp");
                break;
            case ERROR_STATE:
                setJspName("jcoclientpoolerror.jsp");
                break;
            default:
                setJspName("jcobasicsstart.jsp");
                break;
            }
            
        }
        
        public void onBack(Event event) throws PageException {
            state = INITIAL_STATE;
        }
        
        public void onClick(Event event) throws PageException {
            
            state = WELCOME_STATE;
            
            InputField myInputField = (InputField)getComponentByName(INPUT_KEY);
            // If the field is not found, user keeps its value from an earlier click.
            if (myInputField != null) {
                user = myInputField.getValueAsDataType().toString();
            }
            
            IPortalComponentRequest request = (IPortalComponentRequest)getRequest();
            IPortalComponentContext myContext = request.getComponentContext();
            myJCoBean = (JCoBean)myContext.getValue(BEAN_KEY);
            
            myJCoBean.setSapName(user);
            
            // The portal JCo client service is looked up on each click and asked below for a pool
            // entry for the bean's system.
            IJCOClientService clientService = (IJCOClientService)PortalRuntime.getRuntimeResources().getService("com.sap.portal.runtime.application.jcoclient.jcoclient");
            
            IJCOClientPoolEntry poolEntry;
            try {
                // Any exception while getting the entry, not only JCO.Exception, is caught and
                // turned into an error message.
                poolEntry = clientService.getJCOClientPoolEntry(myJCoBean.getSapSystem(), request);
            } catch (Exception e) {
                // The exception's string form is appended, e.g. "Error obtaining connection: "
                // followed by its class name and message.
                myJCoBean.setErrorMessage("Error obtaining connection: " + e);                
                state = ERROR_STATE;
                // Returning here skips the second try, since there is no entry to release yet.
                return;
            }
            // There is no connect or disconnect here. The client belongs to the pool entry, which
            // is released in the finally block, after an error as well.
            JCO.Client client = poolEntry.getJCOClient();
            try {
                // The repository fetches the BAPI_USER_GET_DETAIL interface through the pooled
                // client, and a fresh Function is built from it on each click.
                IRepository m_Repository = JCO.createRepository("repository", client);
                IFunctionTemplate m_ft_bapi_user_get_detail = m_Repository.getFunctionTemplate("BAPI_USER_GET_DETAIL");
                JCO.Function function = new JCO.Function(m_ft_bapi_user_get_detail);
                JCO.ParameterList importList = function.getImportParameterList();
                importList.setValue(user, "USERNAME");
            
                try {
                
                    // A JCO.Exception from the remote call sets a message such as "JCO.Exception
                    // (103): x" and switches to ERROR_STATE.
                    client.execute(function);
                
                } catch (JCO.Exception ex) {
                    myJCoBean.setErrorMessage("JCO.Exception ("+ ex.getGroup() + "): " + ex.getMessage());
                    state = ERROR_STATE;
                }
            
                JCO.ParameterList outputList = function.getExportParameterList();
            
                // Each null name field is replaced by a single space before it reaches the bean;
                // e.g. a missing FIRSTNAME yields a first name of " ".
                if(outputList.getStructure("ADDRESS").getString("FIRSTNAME")==null){
                    myJCoBean.setFirstName(" ");
                } else{
                    myJCoBean.setFirstName(outputList.getStructure("ADDRESS").getString("FIRSTNAME"));
                }
                if(outputList.getStructure("ADDRESS").getString("LASTNAME")==null){
                    myJCoBean.setLastName(" ");
                }else{
                    myJCoBean.setLastName(outputList.getStructure("ADDRESS").getString("LASTNAME"));
                }
                if(outputList.getStructure("ADDRESS").getString("FULLNAME")==null){
                    myJCoBean.setFullName(" ");
                }else{
                    myJCoBean.setFullName(outputList.getStructure("ADDRESS").getString("FULLNAME"));
                }
            } finally {
                // Runs after success, after a caught error or after any exception thrown in the
                // block, so release is called on every path out of it.
                poolEntry.release();
            }
        }
        
        
    }
    
    public DynPage getPage() {
        
        MyDynPage dynPage = new MyDynPage(this);
        return dynPage;
        
    }
}
