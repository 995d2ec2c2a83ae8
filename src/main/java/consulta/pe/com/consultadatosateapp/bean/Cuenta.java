/*
 * Holds one account as a value object. All fields are set once in the constructor and read through
 * getters. toString joins the fields a row shows into one space-separated text, and the date is
 * reformatted through Utils.
 */
package consulta.pe.com.consultadatosateapp.bean;

import consulta.pe.com.consultadatosateapp.common.Utils;

import java.math.BigDecimal;

/**
 * One account of a plate or a driver, as ListViewCuentasActivity shows it.
 */
public class Cuenta {

	/**
	 * Plate the account belongs to.
	 */
	private String placa;
	private Integer codigo;
	private String tributo;
	private String codigo_falta;
	/**
	 * Kept as the service sends it. A yyyyMMdd value such as "20260105" appears in toString as
	 * "05/01/2026", and any other form appears unchanged.
	 */
	private String fecha;
	/**
	 * Amounts are BigDecimal, so toString prints them without float rounding, e.g. 120.50 stays
	 * "120.50".
	 */
	private BigDecimal monto_total;
	private BigDecimal monto_pagado;
	private BigDecimal monto_porcobrar;
	private String tipo_documento;
	private String estado_cuenta;

	/**
	 * Arguments are stored in this order; the three amounts and most text fields share a type, so
	 * swapped arguments still compile.
	 */
	public Cuenta(String placa, Integer codigo, String tributo, String codigo_falta, String fecha,
			BigDecimal monto_total, BigDecimal monto_pagado, BigDecimal monto_porcobrar,
			String tipo_documento, String estado_cuenta) {
		this.placa = placa;
		this.codigo = codigo;
		this.tributo = tributo;
		this.codigo_falta = codigo_falta;
		this.fecha = fecha;
		this.monto_total = monto_total;
		this.monto_pagado = monto_pagado;
		this.monto_porcobrar = monto_porcobrar;
		this.tipo_documento = tipo_documento;
		this.estado_cuenta = estado_cuenta;
	}

	public String getPlaca() {
		return placa;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getTributo() {
		return tributo;
	}

	public String getCodigo_falta() {
		return codigo_falta;
	}

	public String getFecha() {
		return fecha;
	}

	public BigDecimal getMonto_total() {
		return monto_total;
	}

	public BigDecimal getMonto_pagado() {
		return monto_pagado;
	}

	public BigDecimal getMonto_porcobrar() {
		return monto_porcobrar;
	}

	public String getEstado_cuenta() {
		return estado_cuenta;
	}

	/**
	 * The fields a row shows, as it shows them: the list's filter matches on this text.
	 */
	@Override
	public String toString() {
		// The amounts are joined as total, then pending, then paid, which differs from the
		// constructor's order. A null field becomes the text "null", so a filter for "null"
		// matches that row.
		return placa + " " + codigo + " " + tributo + " " + codigo_falta + " "
				+ Utils.stringFechaAAAAMMDD(fecha) + " " + monto_total + " " + monto_porcobrar + " "
				+ monto_pagado + " " + estado_cuenta;
	}
}
