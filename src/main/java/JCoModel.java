import bean.JCoBean;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sapportals.htmlb.InputField;
import com.sapportals.htmlb.JCOListModel;
import com.sapportals.htmlb.event.Event;
import com.sapportals.htmlb.page.DynPage;
import com.sapportals.htmlb.page.PageException;
import com.sapportals.htmlb.table.JCOTableViewModel;
import com.sapportals.portal.htmlb.page.JSPDynPage;
import com.sapportals.portal.htmlb.page.PageProcessorComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.service.jco.IJCOClientPoolEntry;
import com.sapportals.portal.prt.service.jco.IJCOClientService;

/**
 This is example of the Java Connector (JCo) Model.
 This Demo uses the JCOListModel and JCOTableViewModel.
*/

public class JCoModel extends PageProcessorComponent {

  public DynPage getPage() {
    // Each call yields a fresh page whose state field starts at INITIAL_STATE.
    return new JCoModelDynPage(this);
  }

  /**
   * This is the class which is where your business logic goes
   */
  public static class JCoModelDynPage extends JSPDynPage {  

    private static final int INITIAL_STATE = 0;    // set the states for the page 
    private static final int WELCOME_STATE = 1;    // set the states for the page
    private static final int ERROR_STATE   = 2;

    /**
     * The page state lives in this object rather than in the bean, and doInitialization resets it.
     */
    private int state;
    private static final String INPUT_KEY  = "user_name_input";  // input field key in page's list of components
    private static final String BEAN_KEY  = "MyJCoBean";      // bean key in the lifecycle context
    private String user;
    private String sapSystem;
    JCoBean myJCoBean = null;
    private final JCoModel owner;

    /**
     *  on construction sets the title of this page and the state
     */
    public JCoModelDynPage(JCoModel owner) {
      super();
      this.owner = owner;
      state = INITIAL_STATE;
      setTitle("JCo Example");
    }    

    /**
     * This is overridden to ensure that we have a bean setup when this page gets requested
     */
    public void doInitialization() {
      // init the state
      state = INITIAL_STATE;

      IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
      IPortalComponentContext myContext = request.getComponentContext();
      IPortalComponentProfile myProfile = myContext.getProfile();
      
      // Read sapSystem from profile parameters
      sapSystem = myProfile.getProperty("SystemIdentifier");      

      // Each initialization replaces the bean in the context, which drops results from earlier
      // clicks. onClick reads the system alias back from this bean.
      myJCoBean = new JCoBean();
      myJCoBean.setSapSystem(sapSystem);
      myJCoBean.setTitle("Fill data in HTMLB Models (JCoListModel, JCoTableViewModel)");
      myContext.putValue(BEAN_KEY, myJCoBean);      
    }

    /**
     * This is called by the framework after the physical inputs have been set to the 
     * logical input objects and the events have been dispatched.
     * In this case, nothing happens here.
     *
     * @throws PageException if there is a problem upon page activation.
     *                          Your nav component will handle this.
    */
    public void doProcessAfterInput() throws PageException {
    }

    /*
     * This method determines which JSP page will be woken up.
     * jcobasicsstart.jsp is default.
     * if state is one jcomodelresult.jsp is used, on error jcomodelerror.jsp.
     */
    public void doProcessBeforeOutput() throws PageException {
      switch(state) {
        // default shares the start branch, so any unknown state renders the start page.
        case INITIAL_STATE:
        default:
         setJspName("jcobasicsstart.jsp");
  	      break;
        case WELCOME_STATE:
         setJspName("jcomodelresult.jsp");
          break;
        case ERROR_STATE:
          setJspName("jcomodelerror.jsp");
          break;
      }           
    }

    /*
     * Handles "back" from button clicked event.
     */
    public void onBack(Event event) throws PageException {
      state = INITIAL_STATE;
    }

    /*
     * Handles onClick event.
     */
    public void onClick(Event event) throws PageException {
      // The state is set before the backend call, because the failure paths below overwrite it
      // with ERROR_STATE.
      state = WELCOME_STATE;

      InputField myInputField = (InputField) getComponentByName(INPUT_KEY);
      // If the field is not found, user keeps the value from an earlier click, or null on a new
      // page object.
      if (myInputField != null) 
        user = myInputField.getValueAsDataType().toString(); 
         
      IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
      IPortalComponentContext myContext = request.getComponentContext();        
      // This requires doInitialization to have stored a JCoBean under BEAN_KEY in this context.
      myJCoBean = (JCoBean) myContext.getValue(BEAN_KEY);      
      myJCoBean.setSapName(user);

      //Connect to R/3 system
    		IJCOClientService clientService = (IJCOClientService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.runtime.application.jcoclient.jcoclient");      
      
      IJCOClientPoolEntry poolEntry;
      try {
        // A failure here ends the handler before any function call, with the exception text kept
        // for the error page.
        poolEntry = clientService.getJCOClientPoolEntry(myJCoBean.getSapSystem(), request);
      } catch (Exception e) {
        myJCoBean.setErrorMessage("Error obtaining connection: " + e);
        state = ERROR_STATE;
        return;
      }
      JCO.Client client = poolEntry.getJCOClient();      
      
      // Only client.execute below is guarded. Exceptions from these lookups propagate out of
      // onClick, once the catch block at the end has released the pool entry.
      try {
        IRepository m_Repository = JCO.createRepository("repository", client);
        IFunctionTemplate m_ft_bapi_user_get_detail = m_Repository.getFunctionTemplate("BAPI_USER_GET_DETAIL");
        JCO.Function function = new JCO.Function(m_ft_bapi_user_get_detail);      
        JCO.ParameterList importList = function.getImportParameterList();
        // JCo takes the value first and the field name second.
        importList.setValue(user, "USERNAME");
        try {
          client.execute(function);
        } catch (JCO.Exception ex) {
          myJCoBean.setErrorMessage("JCO.Exception (" + ex.getGroup() + "): " + ex.getMessage());
          state = ERROR_STATE;
          // On execution failure the entry is deleted rather than released.
          poolEntry.delete();
          return;
        }      

        JCO.ParameterList outputList = function.getExportParameterList();
        // A null name becomes a single space, so the bean never holds null for these three fields;
        // for example, a null FIRSTNAME becomes " ".
        if (outputList.getStructure("ADDRESS").getString("FIRSTNAME") == null)
          myJCoBean.setFirstName(" ");
        else  
          myJCoBean.setFirstName(outputList.getStructure("ADDRESS").getString("FIRSTNAME"));
        if (outputList.getStructure("ADDRESS").getString("LASTNAME") == null) 
          myJCoBean.setLastName(" ");
        else  
          myJCoBean.setLastName(outputList.getStructure("ADDRESS").getString("LASTNAME"));
        if (outputList.getStructure("ADDRESS").getString("FULLNAME") == null) 
          myJCoBean.setFullName(" ");
        else  
          myJCoBean.setFullName(outputList.getStructure("ADDRESS").getString("FULLNAME"));        
 
        JCO.ParameterList tableList = function.getTableParameterList();      
      
        // Get the table parameter (struct) 'PROFILES' and set values
        JCO.Table profiles = tableList.getTable("PROFILES");
        JCOListModel profilesModel = new JCOListModel(profiles);
        // Several profiles may be selected at once.
        profilesModel.setSingleSelection(false);
        myJCoBean.setProfilesModel(profilesModel);
      
        // Get the table list with columns 'Activity Group', 'Valid From', 'Valid To', 'Description', 'Assignment' and store them in bean
        JCO.Table activityGroups = tableList.getTable("ACTIVITYGROUPS");
        JCOTableViewModel activityGroupsModel = new JCOTableViewModel(activityGroups);
        // Headers are assigned by column index, so the indices must follow the column order of
        // ACTIVITYGROUPS.
        activityGroupsModel.setColumnName("Activity Group", 1);
        activityGroupsModel.setColumnName("Valid From", 2);
        activityGroupsModel.setColumnName("Valid To", 3);
        activityGroupsModel.setColumnName("Description", 4);
        activityGroupsModel.setColumnName("Assignment", 5);
        myJCoBean.setActivityGroupsModel(activityGroupsModel);
      } catch (RuntimeException e) {
        poolEntry.release();
        throw e;
      }
         
      // This is reached only on the success path.
      poolEntry.release();
    }
  }
}
