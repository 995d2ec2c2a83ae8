/*
 * Holds one infraction as a value object. Every field is a String set once in the constructor, and
 * most are read through getters. toString joins the shown fields with spaces into the text that
 * the list's filter searches. The infraction date is the only field reformatted, through
 * Utils.stringFechaAAAAMMDD.
 */
package consulta.pe.com.consultadatosateapp.bean;

import consulta.pe.com.consultadatosateapp.common.Utils;

/**
 * One infraction of a plate or a driver, as ListViewInfraccionesActivity shows it.
 */
public class Infraccion {

	/**
	 * Resolution number; the infractions list in ListasTest expects a tap on a row to toast this
	 * value, e.g. "RS-2025-2240".
	 */
	private String nro_resolucion;
	private String agente_infractor;
	private String infraccion;
	/**
	 * Raw date from the service: "20250314" becomes "14/03/2025" in toString, while a value not
	 * made of eight digits is left as it is.
	 */
	private String fecha_infraccion;
	private String lugar;
	private String propietario;
	private String conductor;
	private String origenpapeleta;
	private String vchordeorigen;
	private String descripcion_infraccion;
	private String calificacion_infraccion;
	private String descrip_infr_adicional;

	/**
	 * All twelve parameters are Strings, so a caller that swaps two of them compiles and silently
	 * stores values in the wrong fields; keep the argument order exactly as declared.
	 */
	public Infraccion(String nro_resolucion, String agente_infractor, String infraccion,
			String fecha_infraccion, String lugar, String propietario, String conductor,
			String origenpapeleta, String vchordeorigen, String descripcion_infraccion,
			String calificacion_infraccion, String descrip_infr_adicional) {
		this.nro_resolucion = nro_resolucion;
		this.agente_infractor = agente_infractor;
		this.infraccion = infraccion;
		this.fecha_infraccion = fecha_infraccion;
		this.lugar = lugar;
		this.propietario = propietario;
		this.conductor = conductor;
		this.origenpapeleta = origenpapeleta;
		this.vchordeorigen = vchordeorigen;
		this.descripcion_infraccion = descripcion_infraccion;
		this.calificacion_infraccion = calificacion_infraccion;
		this.descrip_infr_adicional = descrip_infr_adicional;
	}

	public String getNro_resolucion() {
		return nro_resolucion;
	}

	public String getAgente_infractor() {
		return agente_infractor;
	}

	public String getInfraccion() {
		return infraccion;
	}

	public String getFecha_infraccion() {
		return fecha_infraccion;
	}

	public String getLugar() {
		return lugar;
	}

	public String getPropietario() {
		return propietario;
	}

	public String getConductor() {
		return conductor;
	}

	public String getOrigenpapeleta() {
		return origenpapeleta;
	}

	public String getVchordeorigen() {
		return vchordeorigen;
	}

	public String getDescripcion_infraccion() {
		return descripcion_infraccion;
	}

	/**
	 * The fields a row shows, as it shows them: the list's filter matches on this text.
	 */
	@Override
	public String toString() {
		// Ten of the twelve fields take part, in this order, so a filter word only matches what
		// appears here. For example, "carretera" finds a row whose place or description contains
		// it. Null fields appear as "null".
		return nro_resolucion + " " + agente_infractor + " " + infraccion + " "
				+ Utils.stringFechaAAAAMMDD(fecha_infraccion) + " " + lugar + " " + propietario + " "
				+ conductor + " " + origenpapeleta + " " + vchordeorigen + " " + descripcion_infraccion;
	}
}
