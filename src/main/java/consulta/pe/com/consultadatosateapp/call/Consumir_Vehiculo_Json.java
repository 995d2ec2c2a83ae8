/*
 * Looks up vehicle data by plate through the shared HTTP reader and JSON parser, returning res and
 * the parsed map under datosVehiculo, with failures logged rather than thrown.
 */
package consulta.pe.com.consultadatosateapp.call;

import android.util.Log;

import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.config.ServicesConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Consumir_Vehiculo_Json {

	public static HashMap invoceWS(String parPLACA)
	{		
		HashMap respuesta = new HashMap();
		String parametros = null;
		String urlJson = null;
		String respuestaJson = null;
		boolean res = false;
		Map<String,Object> datosVehiculo = new HashMap<String,Object>();
		try{
			// URLEncoder turns a space into a plus, so plate ABC 123 is sent as ?PLACA=ABC+123,
			// while ABC-123 stays unchanged.
			parametros="?PLACA="+URLEncoder.encode(String.valueOf(parPLACA), "UTF-8");
			urlJson =ServicesConfig.url_json+ServicesConfig.metodo_vehiculo+parametros;			
			respuestaJson = JavaHttpUrlConnectionReader.obtenerRespuestaServlet(urlJson);
			datosVehiculo = JsonServletUtils.leerDatosVehiculo(respuestaJson);
			
			// Only reached when neither the fetch nor the parse threw.
			res = true;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR",String.valueOf(e.getMessage()));
		}finally{
			respuesta.put("res", res);
			respuesta.put("datosVehiculo", datosVehiculo);
		}
		return respuesta;
	}
	
}
