/*
 * Searches for a driver by the document number the user types, and on a usable answer opens
 * ConductorActivity with the result. buscarConductor reads the text field and starts a background
 * task that calls Consumir_Conductor_Json.invoceWS. The task stores the response map in the
 * mapRespuesta field, which onPostExecute and verDatosConductor then read on the UI thread. The
 * back key asks for confirmation before leaving the app.
 */
package consulta.pe.com.consultadatosateapp;

import android.app.AlertDialog;
import android.content.Context;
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

import consulta.pe.com.consultadatosateapp.call.Consumir_Conductor_Json;
import consulta.pe.com.consultadatosateapp.common.AboutBox;

import java.util.HashMap;
import java.util.Map;

import sliding.BaseActivity;

public class ConductorBusquedaActivity extends BaseActivity {

    private LinearLayout llMenu;
    private TextView lblTexto;
    EditText editDNI;
    LinearLayout llfondobienvenida;

    private Context varContext;
    private View varView;
    private HashMap mapRespuesta;
    private boolean boolres = false;
    private TextView mensaje1,mensaje2;
    String varDNI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_conductor);
        llMenu = (LinearLayout)findViewById(R.id.llMenu);
        lblTexto = (TextView)findViewById(R.id.lblTexto);
        lblTexto.setText("Bienvenido/a");

        llfondobienvenida = (LinearLayout)findViewById(R.id.llFondoBienvenida);

        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
        llfondobienvenida.setVisibility(View.VISIBLE);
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
     * The clicked view is kept in varView and later handed to verDatosConductor.
     */
    public void buscarConductor(View view) {
        varView = view;
        editDNI = (EditText)findViewById(R.id.datodni);
        varDNI = editDNI.getText().toString();
        // Upper-cases the typed value before it is sent, so "abc123" becomes "ABC123".
        if (varDNI != null)
            varDNI = varDNI.toUpperCase();
        new buscarConductorAsyc().execute();

        // The panel is shown after execute(). onPostExecute runs on this same UI thread, so it
        // cannot hide the panel before this method returns.
        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.VISIBLE);

    }

    private class buscarConductorAsyc extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
        }

        /**
         * Runs off the UI thread. The result replaces the mapRespuesta field, which is only read
         * once the task has finished.
         */
        protected Void doInBackground(Void... arg0) {
            mapRespuesta = Consumir_Conductor_Json.invoceWS("TDINDNI", varDNI);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the UI thread after doInBackground. When "res" is false, the loading panel
            // is hidden and nothing else happens, so no message is shown.
            boolean boolres = (boolean) mapRespuesta.get("res");

            findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
            llfondobienvenida.setVisibility(View.VISIBLE);
            if (boolres) {
                verDatosConductor(varView);
             }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // With setCancelable(false), the dialog is closed only through its two buttons, not by
            // back or an outside touch.
            AlertDialog.Builder a_builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
            a_builder.setMessage("Cerrar aplicación");
            a_builder.setCancelable(false);
            a_builder.setPositiveButton("Salir", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Exit closes this activity and those below it in the task with the same
                    // affinity. It then sends a home intent so the launcher comes to the front.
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
            // Returning true keeps the default back handling from also acting on this press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * If "datosConductor" is missing or empty, "CONDUCTOR NO AUTORIZADO" is shown and the screen
     * stays. Otherwise the message is cleared and the map is tagged with search type "DNI" and the
     * searched value under DATOBUSQ. The tagged map is then sent to ConductorActivity.
     */
    public void verDatosConductor(View v){
        TextView mensajebusqueda = (TextView)findViewById(R.id.mensajebusqueda);

        Map<String, Object> hmBody = (Map<String, Object>) mapRespuesta.get("datosConductor");

        if ((hmBody == null) || (hmBody.size() == 0))
            mensajebusqueda.setText("CONDUCTOR NO AUTORIZADO");
        else {
            mensajebusqueda.setText("");

            Intent irParaFormulario = new Intent(this, ConductorActivity.class);
            if (this.mapRespuesta != null) {
                this.mapRespuesta.put("TIPODATOBUSQ", "DNI");
                this.mapRespuesta.put("DATOBUSQ", varDNI);
            }
            irParaFormulario.putExtra("mapRespuesta", this.mapRespuesta);
            // A failed start is reported as a toast with the exception message.
            try {
                startActivity(irParaFormulario);
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
