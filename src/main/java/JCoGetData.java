import bean.JCoGetDataBean;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.sapportals.htmlb.InputField;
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
import com.sapportals.portal.prt.service.landscape.IEPSystem;
import com.sapportals.portal.prt.service.landscape.ILandscapeService;

/**
 This is a get data demo for the Java Connector (JCo).
*/

public class JCoGetData extends PageProcessorComponent {

  /**
   * A new page object is built on each call, so page state that must outlive it is kept in the
   * bean stored in the component context.
   */
  public DynPage getPage() {
    return new MyDynPage(this);
  }

  /**
   * This is the class which is where your business logic goes
   */
  public static class MyDynPage extends JSPDynPage {  

    // set the states for the page 
    private String sapSystem;
    /**
     * The state values select the JSP in doProcessBeforeOutput. The switch has no default, so any
     * other value leaves the JSP name as it was.
     */
    private static final int INITIAL_STATE = 0;
    private static final int ANOTHER_STATE = 1;
    private static final int ERROR_STATE = 2;

    /**
     * This field is reassigned by every ensureBeanIsSetup call. The copy in the component context
     * under BEAN_KEY is the one that persists.
     */
    private JCoGetDataBean bean;                    // the bean to use
    private static final String BEAN_KEY = "MyBean";  // bean key in the lifecycle context

    private static final String INPUT_FIELD_KEY  = "MyInputField";    // input field key in page's list of components

    // member variables
    private final JCoGetData owner;

    public MyDynPage(JCoGetData owner) {
      super();
      this.owner = owner;

      // set the title for this page
      setTitle("JCo Template");
    }    

    /**
     * This method ensures that we have a bean and initializes the
     * bean if one is not already created
     */
    private void ensureBeanIsSetup() {
      IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
      IPortalComponentContext myContext = request.getComponentContext();
      // Cleared first so that a reference left from an earlier request is never reused without
      // checking the context.
      bean = null;
      Object stored = myContext.getValue(BEAN_KEY);
      // instanceof is false for null and for a value of another type, so either one is replaced
      // below by a fresh bean.
      if (stored instanceof JCoGetDataBean)
        bean = (JCoGetDataBean)stored;
      if (bean == null) {
        // A new bean always starts in INITIAL_STATE and is stored at once, so later calls in the
        // same context find it.
        bean = new JCoGetDataBean();
        bean.setState(INITIAL_STATE);
        myContext.putValue(BEAN_KEY, bean);
      }
    }

    /**
     * This is overridden to ensure that we have a bean setup when this page gets requested
     */
    public void doInitialization() {
      ensureBeanIsSetup();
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

    /**
     * This is called by the framework after the event handling methods have been
     * called but before the page is sent to the client.  In this case, it is used
     * to point to the appropriate JSP page depending on what state the bean is in.
     * @throws PageException if there is a problem upon page activation.
     *                          Your nav component will handle this.
    */
    public void doProcessBeforeOutput() throws PageException {    
      // make sure the bean is available after event processing
      ensureBeanIsSetup();

      // set the output page based on the state of the bean
      switch(bean.getState()) {
        case INITIAL_STATE:
         setJspName("jcogetdatastart.jsp");
          break;
        case ANOTHER_STATE:
         setJspName("jcogetdataresult.jsp");
          break;
        case ERROR_STATE:
         setJspName("jcogetdataerror.jsp");
          break;
      }       
    }

    /**
     * This is called when the user clicks the button.
     */
    public void onButtonClicked(Event event) throws PageException {
      // The state is set to ANOTHER_STATE before connecting, because every failure path in
      // jcoConnection overwrites it with ERROR_STATE. Swapping the order would hide errors.
      ensureBeanIsSetup();
      // change the bean (so the rendering post event will be different from last time)
      bean.setState(ANOTHER_STATE);

      // change the bean for it to reflect the new input field text
      InputField myInputField = (InputField) getComponentByName(INPUT_FIELD_KEY);
      // If the field is not found, the bean keeps its text from an earlier request, and that text
      // is sent as USERNAME.
      if (myInputField != null) 
        bean.setText(myInputField.getValueAsDataType().toString());

      // Connect to R/3 system and get data
      jcoConnection(bean);
    }

    /**
     * Only the state changes here. The text, full name and table model stay in the bean.
     */
    public void onBack(Event event) throws PageException {
      ensureBeanIsSetup();
      // reset the state of the bean
      bean.setState(INITIAL_STATE);
    }

    /**
     * This resolves the SystemIdentifier profile property through the landscape service and runs
     * BAPI_USER_GET_DETAIL for the bean's text. Success leaves the caller's state unchanged. Every
     * failure sets an error text and ERROR_STATE.
     */
    private void jcoConnection(JCoGetDataBean jcoBean) {

      // Establish a connection with the backend
      IPortalComponentRequest request = (IPortalComponentRequest) getRequest();
      IPortalComponentContext myContext = request.getComponentContext();
      IPortalComponentProfile myProfile = myContext.getProfile();

      // Read sapSystem from profile parameters
      sapSystem = myProfile.getProperty("SystemIdentifier");

      // Check if system is reachable
      ILandscapeService landscapeService = (ILandscapeService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.compatibility50.systemlandscape.landscape");
      // A null result means the alias is unknown to the landscape.
      IEPSystem system = landscapeService.getEPSystem(sapSystem);
      if ( system != null) {
        if (system.checkSystemIsAccessible()) {
          IJCOClientPoolEntry poolEntry = null;
          try {
            IJCOClientService clientService = (IJCOClientService) PortalRuntime.getRuntimeResources().getService("com.sap.portal.runtime.application.jcoclient.jcoclient");
            // The pool entry is borrowed for this request, and release in the finally block hands
            // its client back, after an error as well.
            poolEntry = clientService.getJCOClientPoolEntry(sapSystem, request);
            // assign a JCO client instance from the borrowed connect pool entry
            JCO.Client client = poolEntry.getJCOClient();
            client.connect();

            // Create repository object
            IRepository repository = JCO.createRepository("repository", client);

            // Get function template from R/3 system
            IFunctionTemplate functionTemplate = repository.getFunctionTemplate("BAPI_USER_GET_DETAIL");

            // Create function
            JCO.Function function = new JCO.Function(functionTemplate);

            // Get import list and set username
            JCO.ParameterList importList = function.getImportParameterList();
            // JCo takes the value first and the field name second.
            importList.setValue(jcoBean.getText(), "USERNAME");

            // Execute function and return values
            client.execute(function);

            // Get the export list and set the value of the bean
            JCO.ParameterList outputList = function.getExportParameterList();
            // A NullPointerException anywhere in this block is caught below and reported only with
            // a fixed text.
            jcoBean.setFullName(outputList.getStructure("ADDRESS").getString("FULLNAME"));

            // Get the table list and store columns of ACTIVITYGROUPS in a bean
            JCO.ParameterList tableExportList = function.getTableParameterList();
            JCO.Table activityGroups = tableExportList.getTable("ACTIVITYGROUPS");
            // Headers are assigned by column index, so the indices must follow the column order of
            // ACTIVITYGROUPS.
            JCOTableViewModel activityGroupsModel = new JCOTableViewModel(activityGroups);
            activityGroupsModel.setColumnName("Activity Group", 1);
            activityGroupsModel.setColumnName("Valid From", 2);
            activityGroupsModel.setColumnName("Valid To", 3);
            activityGroupsModel.setColumnName("Description", 4);
            activityGroupsModel.setColumnName("Assignment", 5);
            jcoBean.setActivityGroupsModel(activityGroupsModel);      
            } catch (NullPointerException ex) {
              // The specific handlers must stay ahead of catch (Exception), which would otherwise
              // take every exception.
              jcoBean.setErrorText("NullPointerException ");
              jcoBean.setState(ERROR_STATE);
            } catch (com.sap.mw.jco.JCO.Exception ex) {
              // The JCo error group is included with the message to tell communication, logon and
              // ABAP errors apart.
              jcoBean.setErrorText("JCO.Exception (" + ex.getGroup() + "): " + ex.getMessage());
              jcoBean.setState(ERROR_STATE);
            } catch (Exception ex) {
              jcoBean.setErrorText("Exception caught: " + ex.getMessage());
              jcoBean.setState(ERROR_STATE);
            } finally {
              // We're done, let's hand back the client instance
              // - back to the pool where it belongs
              if (poolEntry != null) {
                poolEntry.release();
              }
            }
        }
        else {
          // The system is maintained in the landscape, but the accessibility check failed.
          jcoBean.setErrorText("System " + sapSystem + " is not available");
          jcoBean.setState(ERROR_STATE);
        }
      }
      else {
        jcoBean.setErrorText("System " + sapSystem + " is not maintained in systems.xml");
        jcoBean.setState(ERROR_STATE);
      }
    }
  }
}
