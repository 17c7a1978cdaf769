import com.sapportals.htmlb.Form;
import com.sapportals.htmlb.TextView;
import com.sapportals.htmlb.enum_.TextViewDesign;
import com.sapportals.htmlb.page.DynPage;
import com.sapportals.htmlb.page.PageException;
import com.sapportals.portal.htmlb.page.PageProcessorComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;

/**
 * 
 *  
 * This example Java Application Component Implements
 * a page to display the value of a personalized property
 *
 * A Java Application Component is a piece of Java code
 * that can be deployed into iViews.  It contains your
 * application logic and/or business logic.
 *
 */

public class PersonalizationOut extends PageProcessorComponent {


  //----------------------------------------------------------------------------
  /**
   * @see com.sapportals.portal.htmlb.page.PageProcessorComponent#getPage
   */
  public DynPage getPage() {
    // A fresh page object on every call; it keeps no fields.
    return new output_extDynPage();
  }

  public static class output_extDynPage extends DynPage {

    //----------------------------------------------------------------------------
    /**
     * @see com.sapportals.htmlb.page.DynPage#doInitialization
     */
    public void doInitialization() {
    }

    //----------------------------------------------------------------------------
    /**
     * @see com.sapportals.htmlb.page.DynPage#doProcessAfterInput
     */
    public void doProcessAfterInput() throws PageException {
    }

    //----------------------------------------------------------------------------
    /**
     * @see com.sapportals.htmlb.page.DynPage#doProcessBeforeOutput
     */
    public void doProcessBeforeOutput() throws PageException {

      // In doProcessBeforeOutput this context and profile belong to the mode being rendered.
      IPortalComponentRequest request     = (IPortalComponentRequest)getRequest();
      IPortalComponentContext componentContext = request.getComponentContext();
      IPortalComponentProfile profile = componentContext.getProfile();

      // in case of doProcessBeforeOutput the profile is already the one of
      // the mode we are currently in, so no need to use a different mode
      String customPersonalizedPropertyValue =
           profile.getProperty("selectedval");

      // Components render in the order they are added: label, value, line break, help text. Each
      // TextView needs its own ID.
      Form myForm = getForm();

      // text view for the text above
      TextView t = new TextView("anID");
      t.setText("The value of the personalized property 'selectedval' is: ");
      t.setDesign(TextViewDesign.EMPHASIZED);
      myForm.addComponent(t);

      // text view for the text to output        
      t = new TextView("anotherID");
      // This shows the value Personalization.storeNewVal last saved under "selectedval". Both
      // sides must use the same key.
      t.setText(customPersonalizedPropertyValue);
      t.setDesign(TextViewDesign.MONOSPACE);
      myForm.addComponent(t);
      
      // Raw text is emitted as given, here only a line break between the value and the help text.
      myForm.addRawText("<br/>");

      // text view for help text that tells how to change the value
      t = new TextView("yetAnotherID");
      // This points users to the custom dialog rendered by Personalization.doEdit.
      t.setText("Choose 'Personalize' from the tray menu to change the value"+
                   " - using a custom personalization dialog");
      t.setDesign(TextViewDesign.LEGEND);
      myForm.addComponent(t);
    }


  }

}
