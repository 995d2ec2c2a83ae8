/*
 * Lets a user type a plate and look it up through the vehicle service without blocking the screen.
 * buscarVehiculo upper-cases the plate, starts buscarVehiculoAsyc and shows a loading panel. The
 * task's background step stores the reply in mapRespuesta. Its UI-thread step then hides the panel
 * and, when the reply's "res" flag is true, calls verDatosVehiculo. That method either shows a
 * refusal message or forwards the whole reply to VehiculoActivity. The fields varPlaca, varView
 * and mapRespuesta carry one search from the tap to the next screen, so each new search overwrites
 * the previous one.
 */
package consulta.pe.com.consultadatosateapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import consulta.pe.com.consultadatosateapp.call.Consumir_Vehiculo_Json;
import consulta.pe.com.consultadatosateapp.common.AboutBox;

import java.util.HashMap;
import java.util.Map;

import sliding.BaseActivity;

/**
 * Search screen: takes a plate, queries the service off the UI thread, and opens VehiculoActivity
 * with the response, as ConductorBusquedaActivity does for a DNI.
 */
public class VehiculoBusquedaActivity extends BaseActivity {

    /**
     * Bar whose click calls toggle() from BaseActivity to open or close the side menu.
     */
    private LinearLayout llMenu;
    private TextView lblTexto;
    EditText editPlaca;
    LinearLayout llfondobienvenida;

    /**
     * View that started the latest search, handed on to verDatosVehiculo.
     */
    private View varView;
    /**
     * Written by the background thread in doInBackground and read on the UI thread in
     * onPostExecute and verDatosVehiculo.
     */
    private HashMap mapRespuesta;
    String varPlaca;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_vehiculo);
        llMenu = (LinearLayout)findViewById(R.id.llMenu);
        lblTexto = (TextView)findViewById(R.id.lblTexto);
        lblTexto.setText("Bienvenido/a");

        llfondobienvenida = (LinearLayout)findViewById(R.id.llFondoBienvenida);

        // The loading panel is hidden until a search starts, and buscarVehiculo shows it.
        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
        llfondobienvenida.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; each call replaces the previous listener, so the bar never holds
        // two.
        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only "acercade" is answered here and shows the app's name and version; any other item
        // goes to the superclass, whose result is returned.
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

    public void buscarVehiculo(View view) {
        varView = view;
        // The field is looked up again on each search rather than in onCreate.
        editPlaca = (EditText)findViewById(R.id.datoplaca);
        // The plate is upper-cased before the query and before being stored as DATOBUSQ.
        varPlaca = editPlaca.getText().toString().toUpperCase();
        // The panel is shown after the task is queued. onPostExecute runs on the UI thread only
        // after this method returns, so it always hides a panel that is already visible.
        new buscarVehiculoAsyc().execute();

        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.VISIBLE);
    }

    private class buscarVehiculoAsyc extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... arg0) {
            // Runs off the UI thread. The reply is kept in the shared field because the task's
            // result type is Void.
            mapRespuesta = Consumir_Vehiculo_Json.invoceWS(varPlaca);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A false "res" only hides the panel. No message is shown, and any text in
            // mensajebusqueda stays from the previous search.
            boolean boolres = (boolean) mapRespuesta.get("res");

            findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
            llfondobienvenida.setVisibility(View.VISIBLE);
            if (boolres) {
                verDatosVehiculo(varView);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Not cancelable, so only one of its two buttons closes the dialog.
            AlertDialog.Builder a_builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
            a_builder.setMessage("Cerrar aplicación");
            a_builder.setCancelable(false);
            a_builder.setPositiveButton("Salir", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finishAffinity closes every activity of this task. The HOME intent then
                    // sends the user to the launcher in a new task, which leaves the app out of
                    // view.
                    finish();
                    finishAffinity();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            a_builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            a_builder.show();
            // Returning true consumes Back, so the screen stays until the user chooses Salir.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void verDatosVehiculo(View v){
        TextView mensajebusqueda = (TextView)findViewById(R.id.mensajebusqueda);

        // Unchecked cast: the service reply is expected to hold a String-keyed map under
        // "datosVehiculo".
        Map<String, Object> hmBody = (Map<String, Object>) mapRespuesta.get("datosVehiculo");

        // An empty reply means the service does not know the plate: the user stays on this screen.
        if ((hmBody == null) || (hmBody.size() == 0))
            mensajebusqueda.setText("VEHÍCULO NO AUTORIZADO");
        else {
            mensajebusqueda.setText("");

            Intent irParaFormulario = new Intent(this, VehiculoActivity.class);
            // The list screens read the search type and value from the forwarded map.
            this.mapRespuesta.put("TIPODATOBUSQ", "PLACA");
            this.mapRespuesta.put("DATOBUSQ", varPlaca);
            // A HashMap is Serializable, so the whole reply, including the two added keys, travels
            // as one extra.
            irParaFormulario.putExtra("mapRespuesta", this.mapRespuesta);
            try {
                startActivity(irParaFormulario);
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
