package com.sapportals.htmlb.page;

import com.sapportals.htmlb.Component;
import com.sapportals.htmlb.Form;
import com.sapportals.htmlb.InputField;
import com.sapportals.htmlb.event.Event;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

/**
 * Stand-in for the HTMLB page. A new page is initialized; a posted event (parameter EVENT) runs
 * doProcessAfterInput, then the public method on + the event name with its first letter upper case.
 * Then doProcessBeforeOutput fills a new form, and the page is written: an HTML page titled by
 * setTitle that holds the form.
 */
public abstract class DynPage {

    public static final String EVENT = "htmlbevent";

    private IPortalComponentRequest request;
    private Form form;
    private String title;

    public abstract void doInitialization();

    public abstract void doProcessAfterInput();

    public abstract void doProcessBeforeOutput();

    public Object getRequest() {
        return request;
    }

    public Form getForm() {
        return form;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** An input field holding what was posted under the id, or null when nothing was. */
    public Component getComponentByName(String id) {
        String value = request.getParameter(id);
        if (value == null) {
            return null;
        }
        InputField field = new InputField(id);
        field.setValue(value);
        return field;
    }

    public void process(IPortalComponentRequest request, IPortalComponentResponse response, boolean initialize)
        throws ReflectiveOperationException {
        this.request = request;
        if (initialize) {
            doInitialization();
        } else {
            String event = request.getParameter(EVENT);
            doProcessAfterInput();
            getClass().getMethod("on" + Character.toUpperCase(event.charAt(0)) + event.substring(1), Event.class)
                .invoke(this, new Event());
        }
        form = new Form();
        doProcessBeforeOutput();
        output(response);
    }

    protected void output(IPortalComponentResponse response) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(Component.escape(title)).append("</title></head><body>");
        form.render(html);
        response.write(html.append("</body></html>").toString());
    }
}
