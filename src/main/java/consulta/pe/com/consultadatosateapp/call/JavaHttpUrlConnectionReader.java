/*
 * Performs a synchronous HTTP GET and returns the whole response body as text;
 * obtenerRespuestaServlet is the public entry the Consumir classes call. Each failure is printed
 * and rethrown, so the caller's catch decides the outcome.
 */
package consulta.pe.com.consultadatosateapp.call;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class JavaHttpUrlConnectionReader {

  public static void main(String[] args) throws Exception {
    JavaHttpUrlConnectionReader http = new JavaHttpUrlConnectionReader();    
  }

  // HTTP GET request
  private static  String doHttpUrlConnectionAction(String desiredUrl) throws Exception {
    URL url = null;
    BufferedReader reader = null;
    StringBuilder stringBuilder = null;

    try
    {
      // create the URL
    	try {
			// A malformed address throws MalformedURLException here, which is rethrown.
			url = new URL(desiredUrl);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
      
    	try {
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      
      // just want to do an HTTP GET here
      connection.setRequestMethod("GET");

      // give it 120 seconds to respond
      connection.setReadTimeout(120000);
      // Only the read timeout is set, so the connect phase keeps the default timeout.
      connection.connect();
      
      // read the output from the server
      reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      stringBuilder = new StringBuilder();
    	} catch (Exception e) {
  			e.printStackTrace();
  			throw e;
  		}
      
    	try {
      String line = null;
      while ((line = reader.readLine()) != null)
      {
        // Each line gets a trailing newline, so lines a and b yield a\nb\n and any \r\n endings
        // from the server become \n.
        stringBuilder.append(line + "\n");
      }
      return stringBuilder.toString();
    	} catch (Exception e) {
  			e.printStackTrace();
  			throw e;
  		}
    }
    finally
    {
      // Runs on success and on every rethrow; a failure to close is only printed so it cannot
      // replace the result or the first exception.
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (IOException ioe)
        {
          ioe.printStackTrace();
        }
      }
    }
}

  public static String obtenerRespuestaServlet(String desiredUrl) throws Exception {
	  return doHttpUrlConnectionAction(desiredUrl);
  }  
  
}
