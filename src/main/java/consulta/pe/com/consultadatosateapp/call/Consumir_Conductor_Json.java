/*
 * Queries the driver service by document type and number and returns a HashMap with res, true only
 * when both the HTTP call and the JSON parse succeed, and datosConductor, the parsed map.
 * Exceptions are logged and never rethrown, so callers must check res.
 */
package consulta.pe.com.consultadatosateapp.call;

import android.util.Log;

import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Consumir_Conductor_Json {

	public static HashMap invoceWS(String parTIPODOCUMENTO, String parNRODOCUMENTO)
	{		
		HashMap respuesta = new HashMap();
		String parametros = null;
		String urlJson = null;
		String respuestaJson = null;
		boolean res = false;
		// Stays an empty map when any step throws, so datosConductor is non-null on failure.
		Map<String,Object> datosConductor = new HashMap<String,Object>();
		try{
			// String.valueOf turns a null argument into the text null, which is then sent; e.g.
			// type 1 and number 12345678 give ?TIPO_DOCUMENTO=1&NUMERO_DOCUMENTO=12345678.
			parametros="?TIPO_DOCUMENTO="+URLEncoder.encode(String.valueOf(parTIPODOCUMENTO), "UTF-8")
					+"&NUMERO_DOCUMENTO="+URLEncoder.encode(String.valueOf(parNRODOCUMENTO), "UTF-8");
			urlJson =ServicesConfig.url_json+ServicesConfig.metodo_conductor+parametros;			
			respuestaJson = JavaHttpUrlConnectionReader.obtenerRespuestaServlet(urlJson);
			datosConductor = JsonServletUtils.leerDatosConductor(respuestaJson);
			
			res = true;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR",String.valueOf(e.getMessage()));
		}finally{
			respuesta.put("res", res);
			respuesta.put("datosConductor", datosConductor);
		}
		return respuesta;
	}
	
}
