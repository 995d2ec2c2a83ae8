/*
 * Shows the driver data layout as a static screen without reading any intent data. It sets the
 * header label, applies the OpenSans font from assets to the two message views, hides the loading
 * panel and shows the background panel. The menu bar calls the inherited toggle(), the options
 * menu shows AboutBox for acercade, and back presses are consumed.
 */
package consulta.pe.com.consultadatosateapp;

import android.content.Context;
import android.graphics.Typeface;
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

public class ConductorActivity_Backup extends BaseActivity {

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
        setContentView(R.layout.activity_datos_conductor);
        llMenu = (LinearLayout)findViewById(R.id.llMenu);
        lblTexto = (TextView)findViewById(R.id.lblTexto);
        lblTexto.setText("Bienvenido/a");

        editVchadmcompleto = (EditText)findViewById(R.id.vchadmcompleto);
        llfondobienvenida = (LinearLayout)findViewById(R.id.llFondoBienvenida);

        mensaje1 = (TextView)findViewById(R.id.mensaje1);
        mensaje2 = (TextView)findViewById(R.id.mensaje2);
        // Typeface.createFromAsset throws if the font file is not among the assets, so onCreate
        // would stop here. One Typeface object is shared by both message views.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        mensaje1.setTypeface(font);
        mensaje2.setTypeface(font);

        findViewById(R.id.loadingPanelBienvenida).setVisibility(View.INVISIBLE);

        llfondobienvenida.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on each onResume. A click calls the inherited toggle().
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
            // Only acercade is handled here. Any other item goes to the superclass, and its result
            // is returned.
            case R.id.acercade:
                AboutBox.Show(this);
                break;
            default:
                toret = super.onOptionsItemSelected(item);
                break;
        }
        return toret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Returning true without calling super keeps back presses from reaching the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
