/*
 * Holds per-user values as plain strings, a list model and two JCo-based HTMLB models for profiles
 * and activity groups. Every field is public and also has a getter/setter pair, so callers may use
 * either path and both see the same value. The accessors do no validation or copying; each setter
 * stores the reference it is given, including null.
 */
package bean;

import com.sapportals.htmlb.DefaultListModel;
import com.sapportals.htmlb.JCOListModel;
import com.sapportals.htmlb.table.JCOTableViewModel;

/**
 * JCoBean.
 * This bean is stateful. ..
 */
public class JCoBean
  {
   
        /**
         * Because the fields are public, code can write them directly, and any rule later added to
         * a setter would not cover those writes.
         */
        public String sapName;
        public String sapSystem;
        /**
         * Plain list model, kept separately from the JCo-backed profilesModel below.
         */
        public DefaultListModel model;
        public String fullName;
        public String errorMessage;
        public String errorDetail;
        public String firstName;
        public String lastName;
        
        public String title;
        
        //some HTMLB models
        public com.sapportals.htmlb.JCOListModel profilesModel;
     	public com.sapportals.htmlb.table.JCOTableViewModel activityGroupsModel;
     	

        //getters and setters for all above members
        public String getErrorDetail()
          {
            return errorDetail;
          }
        public void setErrorDetail(String errorDetail)
        {
            this.errorDetail = errorDetail;
        } 

        public String getTitle()
       	{
           return title;
       	}
       	public void setTitle(String title)
       	{
           this.title = title;
       	}        
       	
        public String getFirstName()
        {
            return firstName;
        }
        public void setFirstName(String firstName)
        {
            this.firstName = firstName;
        }
        public String getLastName()
        {
            return lastName;
        }
        public void setLastName(String lastName)
        {
            this.lastName = lastName;
        }  
           
        /**
         * sapSystem has two accessor pairs, this one and getSAPSystem/setSAPSystem. Both read and
         * write the same field, so a value set through one is returned by the other.
         */
        public String getSapSystem()
        {
            return sapSystem;
        }
        public void setSapSystem(String sapSystem)
        {
            this.sapSystem = sapSystem;
        }
        
        
        public void setSapName(String sapName)
          {
            this.sapName = sapName;
          }
        public String getSapName()
              {
                return sapName;
              }
        public void setFullName(String fullName)
                  {
                    this.fullName = fullName;
                  }
        public String getFullName()
            {
            return fullName;
            }
        public void setErrorMessage(String errorMessage)
                  {
                    this.errorMessage = errorMessage;
                  }
        public String getErrorMessage()
                  {
                  return errorMessage;
                  } 
                  
        /**
         * Alternate spelling of getSapSystem, backed by the same field.
         */
        public String getSAPSystem()
        {
            return sapSystem;
        }
        public void setSAPSystem(String sapSystem)
        {
            this.sapSystem = sapSystem;
        } 	          
          
       /**
        * Stores the given list model reference; the caller keeps it, so later changes to that
        * model are seen through getModel.
        */
       public void setModel(DefaultListModel model)
       {
            this.model = model;
       } 
       public DefaultListModel getModel() 
           {
                return model;
           }
           
       public com.sapportals.htmlb.JCOListModel getProfilesModel() {
    	    return profilesModel;
    	}
    	
    	public void setProfilesModel(com.sapportals.htmlb.JCOListModel profilesModel) {
    	    this.profilesModel = profilesModel;
    	}
    	
    	/**
    	 * Returns the activityGroupsModel.
    	 * @return JCOTableViewModel
    	 */
    	public com.sapportals.htmlb.table.JCOTableViewModel getActivityGroupsModel() {
    	    return activityGroupsModel;
    	}
    	
    	/**
    	 * Sets the activityGroupsModel.
    	 * @param activityGroupsModel The activityGroupsModel to set
    	 */
    	public void setActivityGroupsModel(com.sapportals.htmlb.table.JCOTableViewModel activityGroupsModel) {
    	    this.activityGroupsModel = activityGroupsModel;
    	}  


 
 
    }
