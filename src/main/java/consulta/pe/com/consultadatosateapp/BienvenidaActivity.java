/*
 * Shows a static welcome screen that loads the vehicle data layout, sets the header label, hides
 * the loading panel and reveals the background panel. It reads no intent data and starts no other
 * screen. Menu, options and back-key handling follow the same pattern as the app's other
 * BaseActivity screens.
 */
package consulta.pe.com.consultadatosateapp;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import consulta.pe.com.consultadatosateapp.common.AboutBox;

import java.util.HashMap;

import sliding.BaseActivity;

public class BienvenidaActivity extends BaseActivity {

    private LinearLayout llMenu;
    private TextView lblTexto;
    EditText editVchadmcompleto;
    LinearLayout llfondobienvenida;

    private Context varContext;
    private View varView;
    private HashMap mapRespuesta;
    private boolean boolres = false;
    private TextView mensaje1,mensaje2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datos_vehiculo);

        llMenu = (LinearLayout)findViewById(R.id.llMenu);
        lblTexto = (TextView)findViewById(R.id.lblTexto);
        lblTexto.setText("Bienvenido/a");

        editVchadmcompleto = (EditText)findViewById(R.id.vchadmcompleto);
        llfondobienvenida = (LinearLayout)findViewById(R.id.llFondoBienvenida);

        // The loading panel is hidden and the background shown right away, since nothing is
        // fetched on this screen.
        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);
        llfondobienvenida.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set in onResume, so it is attached again each time the activity returns
        // to the foreground. A click calls the toggle() inherited from BaseActivity.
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
     * Back presses return true without reaching the superclass, so the default back handling does
     * not run for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
