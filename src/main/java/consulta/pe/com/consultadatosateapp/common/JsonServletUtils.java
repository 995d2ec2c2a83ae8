package consulta.pe.com.consultadatosateapp.common;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class JsonServletUtils {
	public static Map<String,Object> leerDatosVersion(String cadenaJson)
	{
		Map<String,Object> version = new HashMap<String,Object>();
		
        Gson gson = new Gson(); 
         
       version = gson.fromJson(cadenaJson, Map.class);
       
       return version;
	}
	
public static Map<String,Object> leerDatosVehiculo(String cadenaJson)
	{
		Map<String,Object> vehiculo = new HashMap<String,Object>();
		
        Gson gson = new Gson(); 
         
       vehiculo = gson.fromJson(cadenaJson, Map.class);
       
       return vehiculo;
	}

public static Map<String,Object> leerDatosConductor(String cadenaJson)
{
	Map<String,Object> conductor = new HashMap<String,Object>();
	
    Gson gson = new Gson(); 
     
   conductor = gson.fromJson(cadenaJson, Map.class);
   
   return conductor;
}

public static Map<String,Object> leerDatosEmpresa(String cadenaJson)
{
	Map<String,Object> empresa = new HashMap<String,Object>();
	
    Gson gson = new Gson(); 
     
   empresa = gson.fromJson(cadenaJson, Map.class);
   
   return empresa;
}

public static Map<String,Object> leerDatosUsuario(String cadenaJson)
{
	Map<String,Object> usuario = new HashMap<String,Object>();
	
    Gson gson = new Gson(); 
     
   usuario = gson.fromJson(cadenaJson, Map.class);
   
   return usuario;
}

	public static String obtener(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		String resultado = null;
		Map<String,Object> mapObjetoAuxiliar = new HashMap<String,Object>();
		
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
	
	
	public static String obtenerNumero(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		String resultado = null;
		Double resultadoDouble = null;
		Map<String,Object> mapObjetoAuxiliar = new HashMap<String,Object>();
		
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
	
	public static BigDecimal obtenerBigDecimal(String propiedad, String objetoAuxiliar, Map<String,Object> objetoPrincipal)
	{
		BigDecimal resultado = null;
		Double datoDouble = null;
		Map<String,Object> mapObjetoAuxiliar = new HashMap<String,Object>();
		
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
		Map<String,Object> mapObjetoAuxiliar = new HashMap<String,Object>();
		
		if(objetoAuxiliar != null)
		{
			mapObjetoAuxiliar = (Map<String, Object>) objetoPrincipal.get(objetoAuxiliar);
			if(mapObjetoAuxiliar != null)
			{
				dato = (Double) mapObjetoAuxiliar.get(propiedad);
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
