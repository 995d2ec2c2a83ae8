/*
 * Fetches version data from the version service and returns res plus the parsed map under
 * datosVersion; errors are logged and leave res false.
 */
package consulta.pe.com.consultadatosateapp.call;

import android.util.Log;

import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

import java.util.HashMap;
import java.util.Map;

public class Consumir_Version_Json {

	public static HashMap invoceWS()
	{		
		HashMap respuesta = new HashMap();
		String urlJson = null;
		String respuestaJson = null;
		boolean res = false;
		Map<String,Object> datosVersion = new HashMap<String,Object>();
		try{
			// No query string is added; the URL is only the base address plus the version method
			// path.
			urlJson =ServicesConfig.url_json+ServicesConfig.metodo_version;
			respuestaJson = JavaHttpUrlConnectionReader.obtenerRespuestaServlet(urlJson);
			datosVersion = JsonServletUtils.leerDatosVersion(respuestaJson);
			
			res = true;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR",String.valueOf(e.getMessage()));
		}finally{
			// Filled in finally so the result has both keys on every path.
			respuesta.put("res", res);
			respuesta.put("datosVersion", datosVersion);
		}
		return respuesta;
	}
	
}
