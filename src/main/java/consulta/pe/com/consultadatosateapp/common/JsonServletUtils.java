/*
 * Parses service JSON with Gson into generic maps and reads typed values from them, either from
 * the top-level map or from one nested object. The five leer methods are identical; each turns the
 * whole body into a Map where JSON numbers become Double and nested objects become maps, which is
 * why the obtener helpers cast to Double and Map. All four obtener helpers return null when the
 * nested object or the key is missing.
 */
package consulta.pe.com.consultadatosateapp.common;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Map;

public class JsonServletUtils {
	public static Map<String,Object> leerDatosVersion(String cadenaJson)
	{
		// Gson returns null for a null or empty string and throws JsonSyntaxException for text
		// that is not valid JSON.
		return new Gson().fromJson(cadenaJson, Map.class);
	}
	
public static Map<String,Object> leerDatosVehiculo(String cadenaJson)
	{
		return new Gson().fromJson(cadenaJson, Map.class);
	}

public static Map<String,Object> leerDatosConductor(String cadenaJson)
{
	return new Gson().fromJson(cadenaJson, Map.class);
}

public static Map<String,Object> leerDatosEmpresa(String cadenaJson)
{
	return new Gson().fromJson(cadenaJson, Map.class);
}

public static Map<String,Object> leerDatosUsuario(String cadenaJson)
{
	return new Gson().fromJson(cadenaJson, Map.class);
}

	/**
	 * When objetoAuxiliar is null the key is read from objetoPrincipal, otherwise from the nested
	 * object of that name. A value that is a JSON number or boolean makes the String cast throw
	 * ClassCastException.
	 */
	public static String obtener(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		String resultado = null;
		Map<String,Object> mapObjetoAuxiliar;
		
		if(objetoAuxiliar != null)
		{
			mapObjetoAuxiliar = (Map<String, Object>) objetoPrincipal.get(objetoAuxiliar);
			if(mapObjetoAuxiliar != null)
				resultado = (String) mapObjetoAuxiliar.get(propiedad);
		}else{
			resultado = (String) objetoPrincipal.get(propiedad);
		}
		return resultado;
		
	}
	
	
	/**
	 * Same lookup as obtener, but the value must be a number; a JSON 5 comes back from Gson as
	 * Double 5.0 and is returned as the text 5.0.
	 */
	public static String obtenerNumero(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		String resultado = null;
		Double resultadoDouble = null;
		Map<String,Object> mapObjetoAuxiliar;
		
		if(objetoAuxiliar != null)
		{
			mapObjetoAuxiliar = (Map<String, Object>) objetoPrincipal.get(objetoAuxiliar);
			if(mapObjetoAuxiliar != null)
			{
				resultadoDouble = (Double) mapObjetoAuxiliar.get(propiedad);
				if(resultadoDouble != null)
					resultado = resultadoDouble.toString();
			}
		}else{
			resultadoDouble = (Double) objetoPrincipal.get(propiedad);
			if(resultadoDouble != null)
				resultado = resultadoDouble.toString();
		}
		return resultado;
		
	}
	
	/**
	 * BigDecimal.valueOf goes through Double.toString, so 12.5 gives 12.5 rather than the long
	 * binary expansion new BigDecimal(double) would produce.
	 */
	public static BigDecimal obtenerBigDecimal(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		BigDecimal resultado = null;
		Double datoDouble = null;
		Map<String,Object> mapObjetoAuxiliar;
		
		if(objetoAuxiliar != null)
		{
			mapObjetoAuxiliar = (Map<String, Object>) objetoPrincipal.get(objetoAuxiliar);
			if(mapObjetoAuxiliar != null)
			{
				datoDouble = (Double) mapObjetoAuxiliar.get(propiedad);
				if(datoDouble != null)
					resultado = BigDecimal.valueOf(datoDouble);
			}
		}else{
			datoDouble = (Double) objetoPrincipal.get(propiedad);
			if(datoDouble != null)
				resultado = BigDecimal.valueOf(datoDouble);
		}
		return resultado;
		
	}
	
	public static Integer obtenerInteger(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		Integer resultado = null;
		Double dato = null;
		Map<String,Object> mapObjetoAuxiliar;
		
		if(objetoAuxiliar != null)
		{
			mapObjetoAuxiliar = (Map<String, Object>) objetoPrincipal.get(objetoAuxiliar);
			if(mapObjetoAuxiliar != null)
			{
				dato = (Double) mapObjetoAuxiliar.get(propiedad);
				// The Double text, e.g. 7.0, goes through Utils.eliminarDecimales and the result
				// is parsed by new Integer(String), which throws NumberFormatException if it is
				// not whole-number text.
				if(dato != null)
					resultado = new Integer(Utils.eliminarDecimales(dato.toString()));
			}
		}else{
			dato = (Double) objetoPrincipal.get(propiedad);
			if(dato != null)
				resultado = new Integer(Utils.eliminarDecimales(dato.toString()));
		}
		return resultado;
		
	}
}
