/*
 * Shows one vehicle record that arrives as a serialized map under the intent extra "mapRespuesta".
 * When the map's "res" is true and it holds "datosVehiculo", onCreate fills each EditText from
 * that map with JsonServletUtils. The driver fields read the section "datosConductorAux" and all
 * the others read "vehiculo"; dates and the PADRON number go through Utils helpers first. The mode
 * stored in Globals then decides between the full record and a reduced citizen view, which hides
 * most fields, their titles and the button row. The two button handlers check the infraction or
 * account list inside the same map and, if it is not empty, forward the whole map to a list
 * screen.
 */
package consulta.pe.com.consultadatosateapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import consulta.pe.com.consultadatosateapp.common.AboutBox;
import consulta.pe.com.consultadatosateapp.common.Globals;
import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.common.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sliding.BaseActivity;

public class VehiculoActivity  extends BaseActivity{

	/**
	 * Kept after onCreate because both list handlers read "datosVehiculo" from it again and
	 * forward it unchanged.
	 */
	private HashMap mapRespuesta;
	private View varView;
	private boolean boolres = false;
	private Context varContext;
	private String varPlaca;

	private TextView lblTexto;
	private LinearLayout llMenu;
	private TextView mensaje1, mensaje2, numeroplaca;
	
	LinearLayout llfondobienvenida;
	
	/**
	 * The numbers do not follow the screen order; for example dato14, the emission date, is filled
	 * before dato6.
	 */
	EditText editDato0, editDato1, editDato2, editDato3, editDato4, editDato5, editDato5_alterno, editDato6, editDato7,
    editDato8, editDato9, editDato10, editDato11, editDato12, editDato13, editDato14, editDato15, 
    editDato16, editDato17, editDato18, editDato19, editDato20;

	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_datos_vehiculo);
		
	lblTexto = (TextView) findViewById(R.id.lblTexto);
	lblTexto.setText("Bienvenido/a");
	
	llMenu = (LinearLayout) findViewById(R.id.llMenu);
	
	llfondobienvenida = (LinearLayout) findViewById(R.id.llFondoBienvenida);
	

	Intent intent = getIntent();
	// The launching intent must carry this extra, because the code below reads from the map with
	// no check for null.
	mapRespuesta = (HashMap) intent.getSerializableExtra("mapRespuesta");

	findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
	llfondobienvenida.setVisibility(View.VISIBLE);
		
		// If "res" is false or "datosVehiculo" is missing, nothing is filled and no mode filtering
		// runs, so the layout shows as it was inflated.
		boolean boolres = (boolean) mapRespuesta.get("res");
		if (boolres) {

			@SuppressWarnings("unchecked")
			Map<String, Object> mapJson = (Map<String, Object>) mapRespuesta
					.get("datosVehiculo");
			
			if (mapJson != null) {
					
				
	    	   editDato0 = (EditText) findViewById(R.id.dato0); 
	    	   // Each value is fetched by a key plus a section name; the section is "vehiculo"
	    	   // here and "datosConductorAux" only for the three driver fields below.
	    	   editDato0.setText(JsonServletUtils.obtener("VCHVEHIPLACA", "vehiculo", mapJson));
	    	   
	    	   editDato1 = (EditText) findViewById(R.id.dato1); 
	    	   editDato1.setText(JsonServletUtils.obtener("EMPRESA_NOMBRE", "vehiculo", mapJson));
	    	   
	    	   editDato2 = (EditText) findViewById(R.id.dato2); 
	    	   editDato2.setText(JsonServletUtils.obtener("EMPRESA_RUC", "vehiculo", mapJson));
	    	   
	    	   editDato3 = (EditText) findViewById(R.id.dato3); 
	    	   // PADRON is read as a number and passed through Utils.eliminarDecimales before it
	    	   // is shown.
	    	   editDato3.setText(Utils.eliminarDecimales(JsonServletUtils.obtenerNumero("PADRON", "vehiculo", mapJson)));

	    	   editDato4 = (EditText) findViewById(R.id.dato4); 
	    	   editDato4.setText(JsonServletUtils.obtener("NUMERO_CERTIFICADO_OPERACION", "vehiculo", mapJson));
	    	   
	    	   editDato5 = (EditText) findViewById(R.id.dato5); 
	    	   // The same state value goes into two views; which of the two is visible is decided
	    	   // below by the mode.
	    	   editDato5.setText(JsonServletUtils.obtener("ESTADO_CERTOPE", "vehiculo", mapJson));
	    	   editDato5_alterno = (EditText) findViewById(R.id.dato5_alterno); 
	    	   editDato5_alterno.setText(JsonServletUtils.obtener("ESTADO_CERTOPE", "vehiculo", mapJson));
	    	      
	    	   editDato14 = (EditText) findViewById(R.id.dato14); 
	    	   // Date values pass through Utils.stringFechaAAAAMMDD before display, like dato6 and
	    	   // dato19.
	    	   editDato14.setText(Utils.stringFechaAAAAMMDD(JsonServletUtils.obtener("FECHA_EMISION", "vehiculo", mapJson)));
	    	   
	    	   editDato6 = (EditText) findViewById(R.id.dato6); 
	    	   editDato6.setText(Utils.stringFechaAAAAMMDD(JsonServletUtils.obtener("VIGENCIA_CERTIFICADO_OPERACION", "vehiculo", mapJson)));

	    	   editDato7 = (EditText) findViewById(R.id.dato7); 
	    	   editDato7.setText(JsonServletUtils.obtener("NUMERO_RSG", "vehiculo", mapJson));

	    	   editDato8 = (EditText) findViewById(R.id.dato8); 
	    	   editDato8.setText(JsonServletUtils.obtener("COLOR", "vehiculo", mapJson));

	    	   editDato13 = (EditText) findViewById(R.id.dato13); 
	    	   editDato13.setText(JsonServletUtils.obtener("ZONA_TRABAJO", "vehiculo", mapJson));
	    	   
	    	   editDato9 = (EditText) findViewById(R.id.dato9); 
	    	   editDato9.setText(JsonServletUtils.obtener("DOMICILIO", "vehiculo", mapJson));

	    	   editDato10 = (EditText) findViewById(R.id.dato10); 
	    	   editDato10.setText(JsonServletUtils.obtener("PROPIETARIO", "vehiculo", mapJson));
	    	   
	    	   editDato11 = (EditText) findViewById(R.id.dato11); 
	    	   editDato11.setText(JsonServletUtils.obtener("TIPODOCDES_PROPIETARIO", "vehiculo", mapJson));
	    	   
	    	   editDato12 = (EditText) findViewById(R.id.dato12); 
	    	   editDato12.setText(JsonServletUtils.obtener("NUM_DOC_PROPIETARIO", "vehiculo", mapJson));	    	   
	    	   
	    	   editDato15 = (EditText) findViewById(R.id.dato15); 
	    	   editDato15.setText(JsonServletUtils.obtener("PERSONA_JURIDICA", "vehiculo", mapJson));
	    	   
	    	   editDato16 = (EditText) findViewById(R.id.dato16); 
	    	   editDato16.setText(JsonServletUtils.obtener("RUC_PERSONA_JURIDICA", "vehiculo", mapJson));
	    	   
	    	   editDato17 = (EditText) findViewById(R.id.dato17); 
	    	   editDato17.setText(JsonServletUtils.obtener("NOMBRE_COMPLETO", "datosConductorAux", mapJson));
	    	   
	    	   editDato18 = (EditText) findViewById(R.id.dato18); 
	    	   editDato18.setText(JsonServletUtils.obtener("NUMERO_DOCUMENTO", "datosConductorAux", mapJson));
	    	   
	    	   editDato19 = (EditText) findViewById(R.id.dato19); 
	    	   editDato19.setText(Utils.stringFechaAAAAMMDD(JsonServletUtils.obtener("VIGENCIA", "datosConductorAux", mapJson)));
	    	
	    	   editDato20 = (EditText) findViewById(R.id.dato20); 
	    	   // Read from the "vehiculo" section, even though it is shown next to the driver
	    	   // fields.
	    	   editDato20.setText(JsonServletUtils.obtener("ESTADO_CREDENCIAL", "vehiculo", mapJson));

	    	   
	    	   // Default for the full view: dato5 is shown and its alternate is hidden; the
	    	   // citizen branch below reverses the two.
	    	   editDato5.setVisibility(View.VISIBLE);
	    	   editDato5_alterno.setVisibility(View.GONE);
				
			           

				// Citizen mode shows only the basic vehicle data
				Globals g = (Globals) getApplication();
				// A null mode counts as citizen, and the match ignores case: null or "ciu" gives
				// the reduced view, while "FIS" shows the full record.
				if (g.getModoApp() == null || g.getModoApp().equalsIgnoreCase("CIU")) {

			    	   // After this block only dato0, dato1, dato2 and dato5_alterno stay visible
			    	   // in the citizen view.
			    	   editDato3.setVisibility(View.GONE);
			    	   editDato4.setVisibility(View.GONE);
			    	   editDato5.setVisibility(View.GONE);
					   editDato5_alterno.setVisibility(View.VISIBLE);
			    	   editDato6.setVisibility(View.GONE);
			    	   editDato7.setVisibility(View.GONE);
			    	   editDato8.setVisibility(View.GONE);
			    	   editDato9.setVisibility(View.GONE);
			    	   editDato10.setVisibility(View.GONE);
			    	   editDato11.setVisibility(View.GONE);
			    	   editDato12.setVisibility(View.GONE);
			    	   editDato13.setVisibility(View.GONE);
			    	   editDato14.setVisibility(View.GONE);
			    	   editDato15.setVisibility(View.GONE);
			    	   editDato16.setVisibility(View.GONE);
			    	   editDato17.setVisibility(View.GONE);
			    	   editDato18.setVisibility(View.GONE);
			    	   editDato19.setVisibility(View.GONE);
			    	   editDato20.setVisibility(View.GONE);				
			    	   
                       TextView titdato3 =(TextView)findViewById(R.id.titdato3);
                       TextView titdato4 =(TextView)findViewById(R.id.titdato4);
                       TextView titdato5 =(TextView)findViewById(R.id.titdato5);
                       TextView titdato6 =(TextView)findViewById(R.id.titdato6);
                       TextView titdato7 =(TextView)findViewById(R.id.titdato7);
                       TextView titdato8 =(TextView)findViewById(R.id.titdato8);
                       TextView titdato9 =(TextView)findViewById(R.id.titdato9);
                       TextView titdato10 =(TextView)findViewById(R.id.titdato10);
                       TextView titdato11 =(TextView)findViewById(R.id.titdato11);
                       TextView titdato12 =(TextView)findViewById(R.id.titdato12);
                       TextView titdato13 =(TextView)findViewById(R.id.titdato13);
                       TextView titdato14 =(TextView)findViewById(R.id.titdato14);
                       TextView titdato15 =(TextView)findViewById(R.id.titdato15);
                       TextView titdato16 =(TextView)findViewById(R.id.titdato16);
                       TextView titdato17 =(TextView)findViewById(R.id.titdato17);
                       TextView titdato18 =(TextView)findViewById(R.id.titdato18);
                       TextView titdato19 =(TextView)findViewById(R.id.titdato19);
                       TextView titdato20 =(TextView)findViewById(R.id.titdato20);
                   
                       titdato3.setVisibility(View.GONE);
                       titdato4.setVisibility(View.GONE);
                       // Unlike the other titles, which are removed, the dato5 title stays in the
                       // layout with its text replaced by spaces.
                       titdato5.setText("   ");
                       titdato6.setVisibility(View.GONE);
                       titdato7.setVisibility(View.GONE);                       
                       titdato8.setVisibility(View.GONE);
                       titdato9.setVisibility(View.GONE);
                       titdato10.setVisibility(View.GONE);
                       titdato11.setVisibility(View.GONE);                       
                       titdato12.setVisibility(View.GONE);
                       titdato13.setVisibility(View.GONE);
                       titdato14.setVisibility(View.GONE);
                       titdato15.setVisibility(View.GONE);
                       titdato16.setVisibility(View.GONE);                       
                       titdato17.setVisibility(View.GONE);
                       titdato18.setVisibility(View.GONE);
                       titdato19.setVisibility(View.GONE);
                       titdato20.setVisibility(View.GONE);                      
                       
                       TextView titdatosconductor =(TextView)findViewById(R.id.titdatosconductor);
                       TextView titdatosotros =(TextView)findViewById(R.id.titdatosotros);                       
                       
                       // The section headings for the driver and other data are hidden along with
                       // their fields.
                       titdatosconductor.setVisibility(View.GONE);
                       titdatosotros.setVisibility(View.GONE);
                       
                       LinearLayout llbuttons =(LinearLayout)findViewById(R.id.buttons);
                       // With the button row gone, the citizen cannot reach the infraction and
                       // account handlers below.
                       llbuttons.setVisibility(View.GONE);
			    	   
		    	   }
			}
		} 
				
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Tapping the menu bar opens or closes the sliding menu through the toggle method
		// inherited from BaseActivity.
		llMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/**
	 * Only the about item is handled here; any other item goes to the base class, whose result is
	 * returned.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean salida = true;
		switch (item.getItemId()) { 
		case R.id.acercade:
			AboutBox.Show(this);
			break; 
		default:
			salida = super.onOptionsItemSelected(item);
		}
		return salida;
	}

	@SuppressWarnings("unchecked")
	public void verListInfraccionesClick(View v) {
		List<Map<String, Object>> listaInfracciones;
		// The casts need "datosVehiculo" to be present and "lista_infracciones" to be an ArrayList
		// of maps; a missing key just gives null and is handled below.
		listaInfracciones = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta
				.get("datosVehiculo")).get("lista_infracciones");

		// A missing list and an empty one both show the same message and do not navigate.
		if (listaInfracciones == null
				|| (listaInfracciones != null && listaInfracciones.size() == 0)) {
			Toast.makeText(getApplicationContext(), "No se encontraton infracciones....",
					Toast.LENGTH_LONG).show();
			return;
		}

		Intent irParaFormulario = new Intent(this,
				ListViewInfraccionesActivity.class);
		// The whole response is forwarded under the same key this activity received it with, not
		// just the list.
		irParaFormulario.putExtra("mapRespuesta", mapRespuesta);
		try {
			startActivity(irParaFormulario);
		} catch (Exception e) {
			// A failure to start the list screen is shown as a toast with the exception message
			// instead of crashing.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("unchecked")
	public void verListCuentasClick(View v) {
		List<Map<String, Object>> listaCuentas;
		// Same checks as the infraction handler, using the "lista_cuenta" key and opening
		// ListViewCuentasActivity.
		listaCuentas = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta
				.get("datosVehiculo")).get("lista_cuenta");

		if (listaCuentas == null
				|| (listaCuentas != null && listaCuentas.size() == 0)) {
			Toast.makeText(getApplicationContext(), "No se encontraton cuentas....",
					Toast.LENGTH_LONG).show();
			return;
		}

		Intent irParaFormulario = new Intent(this,
				ListViewCuentasActivity.class);
		irParaFormulario.putExtra("mapRespuesta", mapRespuesta);
		try {
			startActivity(irParaFormulario);
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
