package sliding;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import consulta.pe.com.consultadatosateapp.BienvenidaActivity;
import consulta.pe.com.consultadatosateapp.ConductorBusquedaActivity;
import consulta.pe.com.consultadatosateapp.EmpresaActivity;
import consulta.pe.com.consultadatosateapp.R;
import consulta.pe.com.consultadatosateapp.VehiculoBusquedaActivity;

/**
 * Base of the search, record and list screens. toggle(), called from each screen's llMenu bar,
 * shows the side menu below that bar when it is hidden and hides it when it is shown; its entries
 * open the screens that nothing else starts. The options menu holds "Acerca de", which each
 * screen's onOptionsItemSelected answers.
 */
public class BaseActivity extends Activity {

    private static final String[] OPCIONES = {"Bienvenida", "Buscar vehículo", "Buscar conductor", "Empresa"};
    private static final Class<?>[] PANTALLAS = {BienvenidaActivity.class, VehiculoBusquedaActivity.class,
            ConductorBusquedaActivity.class, EmpresaActivity.class};

    private ListView menuLateral;

    public void toggle() {
        if (menuLateral == null) {
            menuLateral = new ListView(this);
            menuLateral.setBackgroundColor(0xFFECEFF1);
            menuLateral.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, OPCIONES));
            menuLateral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    menuLateral.setVisibility(View.GONE);
                    startActivity(new Intent(BaseActivity.this, PANTALLAS[position]));
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (240 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = findViewById(R.id.llMenu).getBottom();
            addContentView(menuLateral, params);
        } else {
            menuLateral.setVisibility(menuLateral.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }
}
