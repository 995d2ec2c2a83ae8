/*
 * Shows the traffic-violation records (Infraccion) that come with an earlier search result and
 * filters them as the user types. onCreate reads the serialized response map from the Intent,
 * picks the vehicle or driver list from TIPODATOBUSQ, and sets the header. displayListView turns
 * each raw map into an Infraccion and passes the list to MyCustomAdapter. The adapter keeps a full
 * copy for filtering and a current copy for drawing. InfraccionFilter rebuilds both the current
 * copy and ArrayAdapter's backing list after each change to myFilter.
 */
package consulta.pe.com.consultadatosateapp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import consulta.pe.com.consultadatosateapp.bean.Infraccion;
import consulta.pe.com.consultadatosateapp.common.JsonServletUtils;
import consulta.pe.com.consultadatosateapp.common.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sliding.BaseActivity;

public class ListViewInfraccionesActivity extends BaseActivity {

	/**
	 * Built in displayListView; the filter TextWatcher depends on it being set first.
	 */
	MyCustomAdapter dataAdapter = null;
	/**
	 * Stays null when TIPODATOBUSQ matches neither PLACA nor DNI, which yields an empty list.
	 */
	List<Map<String, Object>> listaInfracciones = null;
	private LinearLayout llMenu;

	private TextView numeroplaca;

	private TextView lblTexto_test;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_infracciones);

		llMenu = (LinearLayout) findViewById(R.id.llMenu);


		// The Intent must carry "mapRespuesta" with TIPODATOBUSQ and DATOBUSQ, or the casts and
		// comparisons that follow fail.
		Map<String, Object> mapRespuesta = (Map<String, Object>) getIntent().getSerializableExtra("mapRespuesta");

		String tipodatobusq = (String) mapRespuesta.get("TIPODATOBUSQ");
		String datobusq = (String) mapRespuesta.get("DATOBUSQ");


		// The match ignores case. This branch needs the nested "datosVehiculo" map to hold
		// "lista_infracciones".
		if (tipodatobusq.equalsIgnoreCase("PLACA")) {
			listaInfracciones = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta.get("datosVehiculo")).get("lista_infracciones");

			numeroplaca = (TextView) findViewById(R.id.titplaca);
			numeroplaca.setText("Nº Placa : " + datobusq);

			lblTexto_test = (TextView) findViewById(R.id.lblTexto_test);
			lblTexto_test.setText("Vehículo / Infracciones");

		}

		// Reads the same key from "datosConductor". If neither branch matches, the header views
		// keep their layout text.
		if (tipodatobusq.equalsIgnoreCase("DNI")) {
			listaInfracciones = (ArrayList<Map<String, Object>>) ((Map<String, Object>) mapRespuesta.get("datosConductor")).get("lista_infracciones");

			numeroplaca = (TextView) findViewById(R.id.titplaca);
			numeroplaca.setText("Nº DNI : " + datobusq);


			lblTexto_test = (TextView) findViewById(R.id.lblTexto_test);
			lblTexto_test.setText("Conductor / Infracciones");
		}

		//Generate list View from ArrayList
		displayListView();

	}

	/**
	 * Keeps its own copies separate from the list given to super. getView reads infraccionList,
	 * while count and getItem come from ArrayAdapter's backing list.
	 */
	private class MyCustomAdapter extends ArrayAdapter<Infraccion> {

		private ArrayList<Infraccion> infraccionList = new ArrayList<Infraccion>();

		private InfraccionFilter filter;
		/**
		 * The full item set; each filter pass starts from it, so filters never stack.
		 */
		private ArrayList<Infraccion> originalList;

		/**
		 * Both lists are fresh copies, so clear() and add() on the backing list leave originalList
		 * intact.
		 */
		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<Infraccion> infraccionList) {
			super(context, textViewResourceId, infraccionList);
			this.infraccionList.addAll(infraccionList);
			this.originalList = new ArrayList<Infraccion>();
			this.originalList.addAll(infraccionList);
		}

		/**
		 * The filter is built once on first use and then reused.
		 */
		@Override
		public Filter getFilter() {
			if (filter == null){
				filter = new InfraccionFilter();
			}
			return filter;
		}

		/**
		 * Keeps the ten row TextViews in the row tag so recycled rows avoid repeated lookups.
		 */
		private class ViewHolder {

			TextView datonro_resolucion;
			TextView datoagente_infractor;
			TextView datoinfraccion;
			TextView datofecha;
			TextView datolugar;
			TextView datopropietario;
			TextView datoconductor;
			TextView datoorigenpapeleta;
			TextView datovchordeorigen;
			TextView datodescripcion_infraccion;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Log.v("ConvertView", String.valueOf(position));

			ViewHolder holder = null;

			// Inflates only when no recycled view is supplied; otherwise the holder comes back
			// from the tag.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.infraccion_info, null);

				holder = new ViewHolder();
				holder.datonro_resolucion = (TextView) convertView.findViewById(R.id.datonro_resolucion);
				holder.datoagente_infractor = (TextView) convertView.findViewById(R.id.datoagente_infractor);
				holder.datoinfraccion = (TextView) convertView.findViewById(R.id.datoinfraccion);
				holder.datofecha = (TextView) convertView.findViewById(R.id.datofecha);
				holder.datolugar = (TextView) convertView.findViewById(R.id.datolugar);
				holder.datopropietario = (TextView) convertView.findViewById(R.id.datopropietario);
				holder.datoconductor = (TextView) convertView.findViewById(R.id.datoconductor);
				holder.datoorigenpapeleta = (TextView) convertView.findViewById(R.id.datoorigenpapeleta);
				holder.datovchordeorigen = (TextView) convertView.findViewById(R.id.datovchordeorigen);
				holder.datodescripcion_infraccion = (TextView) convertView.findViewById(R.id.datodescripcion_infraccion);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The index is valid only while infraccionList and the backing list hold the same
			// items in the same order.
			Infraccion infraccion = infraccionList.get(position);

			holder.datonro_resolucion.setText(infraccion.getNro_resolucion());
			holder.datoagente_infractor.setText(infraccion.getAgente_infractor());
			holder.datoinfraccion.setText(infraccion.getInfraccion());
			// The date passes through Utils.stringFechaAAAAMMDD before display.
			holder.datofecha.setText(Utils.stringFechaAAAAMMDD(infraccion.getFecha_infraccion()));
			holder.datolugar.setText(infraccion.getLugar());
			holder.datopropietario.setText(infraccion.getPropietario());
			holder.datoconductor.setText(infraccion.getConductor());
			holder.datoorigenpapeleta.setText(infraccion.getOrigenpapeleta());
			holder.datovchordeorigen.setText(infraccion.getVchordeorigen());
			holder.datodescripcion_infraccion.setText(infraccion.getDescripcion_infraccion());

			return convertView;
		}

		/**
		 * Keeps each item whose lowercased toString() contains the lowercased text. For example,
		 * "Av" becomes "av" and keeps an item whose text contains "AV".
		 */
		private class InfraccionFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				constraint = constraint.toString().toLowerCase();
				FilterResults result = new FilterResults();
				// An empty constraint returns originalList itself, so clearing the box shows all
				// items again.
				if (constraint != null && constraint.toString().length() > 0) {
					ArrayList<Infraccion> filteredItems = new ArrayList<Infraccion>();

					for (int i = 0, l = originalList.size(); i < l; i++) {

						Infraccion infraccion = originalList.get(i);
						if (infraccion.toString().toLowerCase().contains(constraint)){
							filteredItems.add(infraccion);
						}
					}
					result.count = filteredItems.size();
					result.values = filteredItems;
				} else {
					synchronized(this) {
						result.values = originalList;
						result.count = originalList.size();
					}
				}
				return result;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// When the box is cleared, infraccionList refers to originalList directly, but it
				// is only read.
				infraccionList = (ArrayList<Infraccion>)results.values;
				notifyDataSetChanged();
				// Refills the ArrayAdapter's backing list so its count and getItem match
				// infraccionList.
				clear();
				for (int i = 0, l = infraccionList.size(); i < l; i++)
					add(infraccionList.get(i));
				notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Converts the raw maps to Infraccion objects, then sets up the adapter, row click, and live
	 * filter.
	 */
	private void displayListView() {

		ArrayList<Infraccion> infraccionList = new ArrayList<Infraccion>();

		// A null or empty source gives an empty list and no rows.
		if (listaInfracciones != null && listaInfracciones.size() > 0) {

			for (int i = 0; i < listaInfracciones.size(); i++) {

				// Twelve fields are read by key, with null as the second argument. The order must
				// match the Infraccion constructor. The last two are stored but getView does not
				// show them.
				Infraccion infraccion = new Infraccion(
						JsonServletUtils.obtener("NRO_RESOLUCION", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("AGENTE_INFRACTOR", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("INFRACCION", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("FECHA_INFRACCION", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("LUGAR", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("PROPIETARIO", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("CONDUCTOR", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("ORIGENPAPELETA", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("VCHORDEORIGEN", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("DESCRIPCION_INFRACCION", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("CALIFICACION_INFRACCION", null, listaInfracciones.get(i)),
						JsonServletUtils.obtener("DESCRIP_INFR_ADICIONAL", null, listaInfracciones.get(i)));

				infraccionList.add(infraccion);
			}

		}

		dataAdapter = new MyCustomAdapter(this, R.layout.infraccion_info,  infraccionList);

		ListView listView = (ListView) findViewById(R.id.listView_infracciones);
		listView.setAdapter(dataAdapter);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the backing list that publishResults keeps equal to the shown rows.
				Infraccion infraccion = (Infraccion) parent.getItemAtPosition(position);
				Toast.makeText(getApplicationContext(),
						infraccion.getNro_resolucion(), Toast.LENGTH_SHORT).show();
			}
		});

		EditText myFilter = (EditText) findViewById(R.id.myFilter);
		myFilter.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Fires on every text change. Filter matches on a worker thread and publishes on
				// the UI thread.
				dataAdapter.getFilter().filter(s.toString());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on each resume, replacing the previous listener; a tap calls BaseActivity's
		// toggle().
		llMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}
}
