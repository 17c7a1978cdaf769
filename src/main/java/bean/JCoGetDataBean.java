package bean;

import com.sapportals.htmlb.table.JCOTableViewModel;

/**
 * JCoGetDataBean.
 * Holds the page state of JCoGetData, the user typed in, and what the lookup returned.
 */
public class JCoGetDataBean
  {

        public int state;
        public String text;
        public String fullName;
        public String errorText;

        //HTMLB model of the activity groups table
        public JCOTableViewModel activityGroupsModel;


        //getters and setters for all above members
        public int getState()
          {
            return state;
          }
        public void setState(int state)
          {
            this.state = state;
          }

        public String getText()
          {
            return text;
          }
        public void setText(String text)
          {
            this.text = text;
          }

        public String getFullName()
          {
            return fullName;
          }
        public void setFullName(String fullName)
          {
            this.fullName = fullName;
          }

        public String getErrorText()
          {
            return errorText;
          }
        public void setErrorText(String errorText)
          {
            this.errorText = errorText;
          }

        public JCOTableViewModel getActivityGroupsModel()
          {
            return activityGroupsModel;
          }
        public void setActivityGroupsModel(JCOTableViewModel activityGroupsModel)
          {
            this.activityGroupsModel = activityGroupsModel;
          }
    }
