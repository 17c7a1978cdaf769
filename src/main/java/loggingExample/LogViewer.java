package loggingExample;

import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * This is a simple implementation of a portal component displaying the contents
 * of a log file to the client. This may be considered a potential security flaw,
 * since it allows clients to view all log output. Use with care. 
 */

public class LogViewer extends AbstractPortalComponent
{

    /**
     * @see com.sapportals.portal.prt.component.AbstractPortalComponent#doContent(com.sapportals.portal.prt.component.IPortalComponentRequest,
     *      com.sapportals.portal.prt.component.IPortalComponentResponse)
     */
    protected void doContent(
        IPortalComponentRequest iPortalComponentRequest,
        IPortalComponentResponse iPortalComponentResponse)
    {

        // the path to the log file might be different on other servers,
        // so one might want to make real sure thats the file we want
        // to show on the fly to the client

        // get the absolute path of the irj root directory on the system
        String irjRootPath =
            iPortalComponentRequest
                .getServletConfig()
                .getServletContext()
                .getRealPath("");

        // log file path relative to the irj root                
        String logFileRelativePath = "WEB-INF/portal/logs/portal.log";

        // file separators need to be done system dependently                
        logFileRelativePath =
            logFileRelativePath.replace('/', File.separatorChar);

        // the absolute log file path            
        File logFile = new File(irjRootPath, logFileRelativePath);

        // we will read the file contents from disk upon every request
        try
        {

            Reader in = new BufferedReader(new FileReader(logFile));
            try
            {
                Writer writer = iPortalComponentResponse.getWriter();

                // prologue            
                writer.write(
                    "<html><body><h3>Contents of "
                        + logFile.getAbsolutePath()
                        + ":</h3><pre>");

                // read in the file block by block; log content is escaped
                // since it may contain text entered by users
                char[] buf = new char[10000];
                int count;
                while (-1 != (count = in.read(buf)))
                    writer.write(escapeHtml(new String(buf, 0, count)));

                // epilogue
                writer.write("</pre></html>");
            } finally
            {
                in.close();
            }

        } catch (IOException e)
        {
            // there is a way to access logging specifically as a portal
            // component
            iPortalComponentRequest.getLogger().warning(e, "While trying to serve the log file to the client.");
        }

    }

    // replaces the characters with a special meaning in HTML by entities
    private static String escapeHtml(String text)
    {
        StringBuffer escaped = new StringBuffer(text.length());
        for (int index = 0; index < text.length(); index++)
        {
            char c = text.charAt(index);
            switch (c)
            {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
