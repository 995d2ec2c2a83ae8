/*
 * Sends user, password and client IP to the login service and returns res plus the parsed user map
 * under datosUsuario. It follows the same build URL, fetch, parse, report sequence as the other
 * Consumir classes.
 */
package consulta.pe.com.consultadatosateapp.call;

import android.util.Log;

import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Consumir_Usuario_Json {

	public static HashMap invoceWS(String parUSUARIO, String parCLAVE, String parIPUSER)
	{		
		HashMap respuesta = new HashMap();
		String parametros = null;
		String urlJson = null;
		String respuestaJson = null;
		boolean res = false;
		// Stays an empty map if any step throws, so callers get a non-null map when the request
		// fails.
		Map<String,Object> datosUsuario = new HashMap<String,Object>();
		try{
			// values are encoded so that characters such as '&' or '#' cannot alter the query
			parametros="?usuario="+URLEncoder.encode(String.valueOf(parUSUARIO), "UTF-8")
					+"&clave="+URLEncoder.encode(String.valueOf(parCLAVE), "UTF-8")
					+"&ipuser="+URLEncoder.encode(String.valueOf(parIPUSER), "UTF-8");
			urlJson =ServicesConfig.url_json+ServicesConfig.metodo_login+parametros;
			respuestaJson = JavaHttpUrlConnectionReader.obtenerRespuestaServlet(urlJson);
			datosUsuario = JsonServletUtils.leerDatosUsuario(respuestaJson);
			
			// Reached only after the response was both read and parsed; an exception in either
			// step skips it and res stays false.
			res = true;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR",String.valueOf(e.getMessage()));
		}finally{
			// Running in finally means both keys are present whether the call succeeded or failed.
			respuesta.put("res", res);
			respuesta.put("datosUsuario", datosUsuario);
		}
		return respuesta;
	}
	
}
