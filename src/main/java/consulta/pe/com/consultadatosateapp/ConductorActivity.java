/*
 * Displays one driver's record that the search screen fetched. onCreate takes the serialized
 * "mapRespuesta" map from the launching intent. When its "res" flag is true and it holds a
 * "datosConductor" map, onCreate copies nine fields from that map into EditText views. The two
 * click handlers read lists from the same "datosConductor" map. When a list has entries, they
 * forward the whole map to a list screen, so the map is the state shared between onCreate and the
 * handlers.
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
import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.common.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sliding.BaseActivity;

public class ConductorActivity extends BaseActivity {

    private LinearLayout llMenu;
    private TextView lblTexto;
    LinearLayout llfondobienvenida;

    private Context varContext;
    private View varView;
    private String varDNI;
    private HashMap mapRespuesta;
    private boolean boolres = false;
    private TextView mensaje1,mensaje2,numeroplaca;

    EditText editDato0,editDato1,editDato2,editDato3,editDato4,editDato5,editDato6,editDato7,editDato8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datos_conductor);
        lblTexto = (TextView)findViewById(R.id.lblTexto);
        lblTexto.setText("Bienvenido/a");

        llMenu = (LinearLayout)findViewById(R.id.llMenu);

        llfondobienvenida = (LinearLayout)findViewById(R.id.llFondoBienvenida);

        Intent intent = getIntent();
        // When launched from ConductorBusquedaActivity, the map also carries the TIPODATOBUSQ and
        // DATOBUSQ keys, which are not read here.
        this.mapRespuesta = (HashMap) intent.getSerializableExtra("mapRespuesta");

        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
        llfondobienvenida.setVisibility(View.VISIBLE);

        // "res" is unboxed from the map's value. This local shadows the boolres field, which keeps
        // its initial false.
        boolean boolres = (boolean) mapRespuesta.get("res");

        // When res is false or the body is missing, the views keep their layout text and editDato0
        // to editDato8 are never looked up.
        if (boolres) {
            Map<String, Object> hmBody = (Map<String, Object>) mapRespuesta.get("datosConductor");

            if (hmBody != null) {

                editDato0 = (EditText) findViewById(R.id.dato0);
                // The credential number is read with obtenerNumero and passed through
                // Utils.eliminarDecimales before display. The other fields are read with obtener.
                editDato0.setText(Utils.eliminarDecimales(JsonServletUtils.obtenerNumero("NUMERO_CREDENCIAL", null, hmBody)));

                editDato1 = (EditText) findViewById(R.id.dato1);
                editDato1.setText(JsonServletUtils.obtener("NUMERO_DOCUMENTO", null, hmBody));

                editDato2 = (EditText) findViewById(R.id.dato2);
                editDato2.setText(JsonServletUtils.obtener("NOMBRE_COMPLETO", null, hmBody));

                editDato3 = (EditText) findViewById(R.id.dato3);
                editDato3.setText(JsonServletUtils.obtener("DIRECCION", null, hmBody));

                editDato4 = (EditText) findViewById(R.id.dato4);
                editDato4.setText(JsonServletUtils.obtener("NUMERO_LICENCIA", null, hmBody));

                editDato5 = (EditText) findViewById(R.id.dato5);
                editDato5.setText(JsonServletUtils.obtener("CATEGORIA", null, hmBody));

                editDato6 = (EditText) findViewById(R.id.dato6);
                // Both EMISION and VIGENCIA go through Utils.stringFechaAAAAMMDD before display.
                editDato6.setText(Utils.stringFechaAAAAMMDD(JsonServletUtils.obtener("EMISION", null, hmBody)));

                editDato7 = (EditText) findViewById(R.id.dato7);
                editDato7.setText(Utils.stringFechaAAAAMMDD(JsonServletUtils.obtener("VIGENCIA", null, hmBody)));

                editDato8 = (EditText) findViewById(R.id.dato8);
                editDato8.setText(JsonServletUtils.obtener("ESTADO", null, hmBody));

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean toret = true;
        switch (item.getItemId()) {
            case R.id.acercade:
                AboutBox.Show(this);
                break;
            default:
                toret = super.onOptionsItemSelected(item);
                break;
        }
        return toret;
    }

    /**
     * Opens the infractions list by reading "lista_infracciones" from the driver body.
     * ListViewInfraccionesActivity is started only when that list has at least one entry, and the
     * whole response map is passed on unchanged. The clicked View is not used.
     */
    public void verListInfraccionesClick(View v){
        Map<String, Object> hmBody = (Map<String, Object>) mapRespuesta.get("datosConductor");

        List<Map<String, Object>> lista_data = (ArrayList<Map<String,Object>>) hmBody.get("lista_infracciones");

        // Null and empty lists both show the same toast. For example, a list of size 0 never
        // reaches startActivity.
        if ((lista_data == null) || ((lista_data != null) && (lista_data.size() == 0)))
            Toast.makeText(getApplicationContext(), "No se encontraton infracciones....", Toast.LENGTH_LONG).show();
        else {
            Intent irParaFormulario = new Intent(this, ListViewInfraccionesActivity.class);

            irParaFormulario.putExtra("mapRespuesta", this.mapRespuesta);
            // If the activity cannot be started, the exception message is shown as a toast instead
            // of propagating.
            try {
                startActivity(irParaFormulario);
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as verListInfraccionesClick, but it reads "lista_cuenta" and opens
     * ListViewCuentasActivity.
     */
    public void verListCuentasClick(View v){
        Map<String, Object> hmBody = (Map<String, Object>) mapRespuesta.get("datosConductor");

        List<Map<String, Object>> lista_data = (ArrayList<Map<String,Object>>) hmBody.get("lista_cuenta");

        if ((lista_data == null) || ((lista_data != null) && (lista_data.size() == 0)))
            Toast.makeText(getApplicationContext(), "No se encontraton cuentas....", Toast.LENGTH_LONG).show();
        else {
            Intent irParaFormulario = new Intent(this, ListViewCuentasActivity.class);

            irParaFormulario.putExtra("mapRespuesta", this.mapRespuesta);
            try {
                startActivity(irParaFormulario);
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
