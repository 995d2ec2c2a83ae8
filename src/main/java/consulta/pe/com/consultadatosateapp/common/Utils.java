package consulta.pe.com.consultadatosateapp.common;

import java.math.BigDecimal;

public class Utils {

	/**
	 * Drops the decimals of a number as Gson gives it: "12.0" gives "12" and "1.2345678E7" gives
	 * "12345678". A null stays null.
	 */
	public static String eliminarDecimales(String numero) {
		if (numero == null)
			return null;
		return new BigDecimal(numero).toBigInteger().toString();
	}

	/**
	 * Shows a yyyyMMdd date as dd/MM/yyyy. Anything else, null included, is returned as received.
	 */
	public static String stringFechaAAAAMMDD(String fecha) {
		if (fecha == null || !fecha.matches("\\d{8}"))
			return fecha;
		return fecha.substring(6, 8) + "/" + fecha.substring(4, 6) + "/" + fecha.substring(0, 4);
	}
}
