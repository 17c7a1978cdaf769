/*
 * Portal page processor that takes a user name from an input field, calls the remote function
 * module BAPI_USER_GET_DETAIL over a JCo client and shows either the returned address names or a
 * JCo error. getPage hands out a MyDynPage, whose doInitialization reads the system identifier
 * from the profile and puts a JCoBean into the component context under BEAN_KEY. onClick later
 * fetches that same bean, fills it with the lookup result or with an error message and detail, and
 * sets the state field. doProcessBeforeOutput then maps that state to one of three JSPs, so the
 * bean must be stored before any click is handled.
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
import com.sapportals.portal.prt.service.jco.IJCOClientService;

public class JCoBasics extends PageProcessorComponent {
    
    /**
     * Holds the display state, the entered user and a bean reference between events, while the
     * bean itself travels through the component context.
     */
    public static class MyDynPage extends JSPDynPage {
        
        /**
         * Display states read by doProcessBeforeOutput; any value other than WELCOME_STATE or
         * ERROR_STATE falls back to the start JSP.
         */
        private static final int INITIAL_STATE = 0;
        private static final int WELCOME_STATE = 1;
        private static final int ERROR_STATE = 2;
        
        private int state;
        
        private static final String DROPDOWN_KEY = "myDropDown";
        /**
         * Name of the input field whose value onClick reads as the user to look up.
         */
        private static final String INPUT_KEY = "user_name_input";
        /**
         * Context key under which the bean is stored in doInitialization and read back in onClick;
         * both must use the same key.
         */
        private static final String BEAN_KEY = "MyJCoBean";
        
        
        /**
         * Last user name read from the input field; it is kept across clicks, so if the field
         * cannot be found the previous value is sent again.
         */
        private String user;
        private String sapSystem;
        
        JCoBean myJCoBean;
 

        
        private final JCoBasics component;
        
        public MyDynPage(JCoBasics component) {
            super();
            this.component = component;
            state = INITIAL_STATE;
            setTitle("JCo Example");
        }
        
        /**
         * Resets the state, reads the SystemIdentifier profile property and creates a fresh bean
         * carrying that system and a page title.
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
            // onClick reads the bean back from the context under the same key, so this put must
            // happen before any click is processed.
            myContext.putValue(BEAN_KEY, myJCoBean);
            
            
        }
        
        public void doProcessAfterInput() throws PageException {
            
        }
        
        /**
         * Chooses the JSP from the state left by the last handler, e.g. state 2 after a failed
         * lookup selects jcobasicserror.jsp.
         */
        public void doProcessBeforeOutput() throws PageException {
       
            switch (state) {
            case WELCOME_STATE:
                setJspName("jcobasicsresult.jsp");
                break;
            case ERROR_STATE:
                setJspName("jcobasicserror.jsp");
                break;
            default:
                setJspName("jcobasicsstart.jsp");
                break;
            }
            
        }

        /**
         * The next render shows the start JSP again; the bean keeps the values of the last lookup.
         */
        public void onBack(Event event) throws PageException {
            state = INITIAL_STATE;
        }
        
        /**
         * Looks up the entered user's details in the remote system and records either the names or
         * an error in the bean.
         */
        public void onClick(Event event) throws PageException {
            
            // Set before the call, so a JCO.Exception below changes it to ERROR_STATE and success
            // leaves it as is.
            state = WELCOME_STATE;
             
            InputField myInputField = (InputField)getComponentByName(INPUT_KEY);
            // The field lookup can come back null, in which case user is left unchanged.
            if (myInputField != null) {
                user = myInputField.getValueAsDataType().toString();                
            }
            
            IPortalComponentRequest request = (IPortalComponentRequest)getRequest();
            IPortalComponentContext myContext = request.getComponentContext();
            
            // Uses the bean stored by doInitialization, which carries the system identifier needed
            // to obtain a client.
            myJCoBean = (JCoBean)myContext.getValue(BEAN_KEY);
            myJCoBean.setSapName(user);
            
           
            // Declared outside the try block, so the finally block can disconnect it.
            JCO.Client client = null;
            try {

                // The portal JCo client service is looked up from the runtime on every click.
                IJCOClientService clientService = (IJCOClientService)PortalRuntime.getRuntimeResources().getService("com.sap.portal.runtime.application.jcoclient.jcoclient");
                // The client is obtained for the system identifier held in the bean, with the
                // current request passed along; if this throws, client is still null when the
                // finally block runs.
                client = clientService.getJCOClient(myJCoBean.getSapSystem(), request);
                client.connect();

                // Builds a repository that reads function metadata through the connected client,
                // then takes the interface of BAPI_USER_GET_DETAIL from it.
                IRepository m_Repository = JCO.createRepository("repository", client);
                IFunctionTemplate m_ft_bapi_user_get_detail = m_Repository.getFunctionTemplate("BAPI_USER_GET_DETAIL");
                JCO.Function function = new JCO.Function(m_ft_bapi_user_get_detail);
                JCO.ParameterList importList = function.getImportParameterList();
                // JCo takes the value first and the parameter name second: the entered user goes
                // into the USERNAME import parameter.
                importList.setValue(user, "USERNAME");
                // Runs the function module remotely; only after it returns do the export
                // parameters hold the user's data.
                client.execute(function);
                JCO.ParameterList outputList = function.getExportParameterList();
                
                // First, last and full name are all read from the exported ADDRESS structure into
                // the bean.
                myJCoBean.setFirstName(outputList.getStructure("ADDRESS").getString("FIRSTNAME"));
                myJCoBean.setLastName(outputList.getStructure("ADDRESS").getString("LASTNAME"));
                myJCoBean.setFullName(outputList.getStructure("ADDRESS").getString("FULLNAME"));


            } catch (JCO.Exception ex) {
                
                // The generic message is set first, so a group with no case below keeps it; e.g.
                // group 111 with message "x" yields "JCO.Exception (111): x".
                myJCoBean.setErrorMessage("JCO.Exception ("+ ex.getGroup() + "): " + ex.getMessage());
                // Overrides the WELCOME_STATE set at the top, so the error JSP is chosen.
                state = ERROR_STATE;
                

                // Each listed group replaces the generic message with one naming the error
                // constant and adds a detail text; e.g. group 103 with message "x" gives
                // "JCO.Exception (JCO_ERROR_LOGON_FAILURE; JCo Error #:103): x".
                switch (ex.getGroup()) {
                    case 101:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_PROGRAM; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A general program exception has occurred");
                        break;
                    case 102:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_COMMUNICATION; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("Exception caused by network problems, connection breakdowns, gateway problems, inavailability of the remote SAP system, etc");
                        break;
                    case 103:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_LOGON_FAILURE; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("Authorization failures during the logon phase usually caused by unknown username, wrong password, invalid certificates, etc. ");
                        break;
                    case 104:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_SYSTEM_FAILURE; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A system failure in the remote SAP system has occurred ");
                        break;
                    case 105:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_APPLICATION_EXCEPTION; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An application exception has occurred in the remote SAP system  ");
                        break;
                    case 106:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_RESOURCE; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("Indicates that JCO has run out of resources such as connections in a connection pool   ");
                        break;
                    case 107:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_PROTOCOL; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An internal communication protocol error has been detected  ");
                        break;
                    case 108:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_INTERNAL; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An exception inside of JCo  ");
                        break;
                    case 109:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_CANCELLED; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A registered JCo server has been cancelled ");
                        break;
                    case 110:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_STATE_BUSY; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("The remote SAP system is busy. Try again later ");
                        break;
                    case 121:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_NULL_HANDLE; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An internally used connection handle is invalid ");
                        break;
                    case 122:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_CONVERSION; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A conversion between two representations of either a parameter, structure, or table field has failed ");
                        break;
                    case 123:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_FUNCTION_NOT_FOUND; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A function interface or one of the data structures could not completely be retrieved from the repository  ");
                        break;
                    case 124:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_ILLEGAL_TID; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An invalid transaction ID has been encountered. The TID was either longer than 24 characters or contained illegal characters ");
                        break;
                    case 125:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_UNSUPPORTED_CODEPAGE; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("Either the remote SAP system or the local systems runs under a codepage which is not supported by JCo ");
                        break;
                    case 126:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_ABAP_EXCEPTION; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("An exception has been thrown by a function module in the remote system ");
                        break;
                    case 127:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_FIELD_NOT_FOUND; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A referenced field in either a JCO.ParameterList, JCO.Structure, or JCO.Table does not exist ");
                        break;
                    case 128:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_NOT_SUPPORTED; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A feature is not being supported by the current version of JCo ");
                        break;
                    case 129:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_SERVER_STARTUP; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("Something went wrong during the startup phase of a JCo server usually caused by passing a wrong gateway host or gateway service");
                        break;
                    case 130:
                        myJCoBean.setErrorMessage("JCO.Exception (JCO_ERROR_XML_PARSER; JCo Error #:" + ex.getGroup() + "): " + ex.getMessage());
                        myJCoBean.setErrorDetail("A parse error due to an invalid XML document has occurred ");
                        break;
                    // Groups without a case keep the generic message and get no detail from this
                    // handler.
                    default: 
                        break;
                }    
            } finally {
                // Disconnects after an error as well as after success.
                if (client != null) {
                    // The null check covers a failure in the service lookup or in getJCOClient,
                    // where no client was ever assigned.
                    client.disconnect();
                }
            }    
              
        }       
        
    }

    /**
     * Each call builds a new MyDynPage tied to this component, starting in INITIAL_STATE.
     */
    public DynPage getPage() {
        
        MyDynPage dynPage = new MyDynPage(this);        
        return dynPage;        
        
    }
}
