/*
 * Compares a selected vehicle's base view value with a boosted value, shown as two bars in a
 * chart. onCreateView first needs a main_player row with active = 1. Without one it shows a toast
 * and returns no view. With one it calls refresh_tanks_list, which loads the tank_info rows that
 * match the three spinners into parallel lists and takes the first row's obzor into pObzor.
 * Seekbar moves, checkbox toggles and list clicks then change the inputs or pObzor and call
 * CalcView, which sets up the chart and lets setDataView build its two entries from the current
 * widget states.
 */
package com.dalvivan.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both seekbars and all five checkboxes, so every change to one of them
 * goes through the same recalculation path.
 */
public class CalcObzor extends Fragment implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Created in onCreate, so it already exists when onCreateView opens sdb from it.
	 */
	DatabaseHelper dbHelper;
	/**
	 * Opened in onCreateView and reused by every refresh_tanks_list query.
	 */
	SQLiteDatabase sdb;
	
	ListView listView;
	MyArrayAdapter myArrayAdapter;
	ViewGroup.LayoutParams AdsLayoutParams;
	
	/**
	 * Assigned before the active-player check, so it keeps the inflated layout even when
	 * onCreateView returns null.
	 */
	private View mviewHierarchy;
	/**
	 * These six lists are parallel: index i in each describes the same tank_info row, and ListView
	 * positions index straight into them.
	 */
	private ArrayList<String> it_tank_name;
	private ArrayList<String> it_tank_id;
	private ArrayList<String> it_obzor;
	private ArrayList<String> it_mask_gun;
	private ArrayList<String> it_mask_run;
	private ArrayList<String> it_mask_stop;
	
	View viewOneBlock;
	ViewGroup mContainer; 
	private SeekBar mSeekBarOG;
	private TextView tvOG;
	private SeekBar mSeekBarRP;
	private TextView tvRP;

	private SeekBar mSeekBarMAS;
	private TextView tvMAS;
	
	
	double pMas_gun;
	double pMas_run;
	double pMas_stop;
	String player_id;
	BarChart mChart;
	/**
	 * Base view value of the selected tank, parsed from the obzor column; it stays 0 until a query
	 * returns at least one row.
	 */
	int pObzor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbHelper = new DatabaseHelper(getActivity(), "database.db", null, DatabaseHelper.DATABASE_VERSION);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)  {
		// Both labels are refreshed whichever bar moved, because setDataView reads the seekbar
		// values back from these text views rather than from the seekbars.
		tvOG.setText(mSeekBarOG.getProgress() + "");
		tvRP.setText(mSeekBarRP.getProgress() + "");
		
		CalcView();
		// Forces a redraw after the chart has new data.
		mChart.invalidate();
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setDataView reads the checkbox states directly, so a full recalculation is enough here.
		CalcView();
	}

	@Override
	public void onStart() {
		super.onStart();

		


	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached to the container here, because the fragment framework attaches the returned
		// view itself.
		View viewHierarchy = inflater.inflate(R.layout.calc_obzor_main, container, false);
		mContainer = container;
		mviewHierarchy = viewHierarchy;

		/*********** Проверим наличие игрока - Выделен или нет **************/

		sdb = dbHelper.getReadableDatabase();
		// Only the first matching row is used, even if several players are marked active.
		Cursor main_player_cursor = sdb.query("main_player", new String[]{"cat_name", "player_id", "active"},
				"active" + "= ?", new String[]{"1"}, null, null, null);
		
		
		if (!main_player_cursor.moveToFirst()) {  // this method will return false if the cursor is empty.
			main_player_cursor.close();
			Toast.makeText(getActivity(), getString(R.string.no_select), Toast.LENGTH_SHORT).show();
			// Returning null leaves the fragment with no visible view, and none of the listeners
			// below get attached.
			viewHierarchy = null;
		} else {
			
		
			/*********** Обрабатываем информацию об основном игроке **************/
			player_id = main_player_cursor.getString(1);

			main_player_cursor.close();


			refresh_tanks_list();

			/*********** Вешаем на обработчики действий **************/

			Spinner spinnerNation = (Spinner) mviewHierarchy.findViewById(R.id.spinnerNation);
			Spinner spinnerLevel = (Spinner) mviewHierarchy.findViewById(R.id.spinnerLevel);
			Spinner spinnerClass = (Spinner) mviewHierarchy.findViewById(R.id.spinnerClass);

			

/*************************************** Начинаем рисовать основные параметры ***************************************/

			tvOG = (TextView) mviewHierarchy.findViewById(R.id.textViewGlas);
			tvRP = (TextView) mviewHierarchy.findViewById(R.id.textViewRadio);
			
			mSeekBarOG = (SeekBar) mviewHierarchy.findViewById(R.id.seekBarGlas);
			mSeekBarRP = (SeekBar) mviewHierarchy.findViewById(R.id.seekBarRadio);

			// Progress changes go to onProgressChanged, which rewrites both labels and
			// recalculates.
			mSeekBarOG.setOnSeekBarChangeListener(this); // Вешаем обработчик задействования элемента
			mSeekBarRP.setOnSeekBarChangeListener(this);

			// Shows the initial progress, because setDataView parses these labels as floats.
			tvOG.setText(mSeekBarOG.getProgress() + "");  
			tvRP.setText(mSeekBarRP.getProgress() + "");

			
			CheckBox checkBoxOptica = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxOptica);
			CheckBox checkTruba = (CheckBox) mviewHierarchy.findViewById(R.id.checkTruba);
			CheckBox checkBoxBB = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxBB);
			CheckBox checkBoxVent = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxVent);
			CheckBox checkBoxRas = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxRas);
			
			
			checkBoxOptica.setOnCheckedChangeListener(this); // Вешаем обработчик задействования элемента
			checkTruba.setOnCheckedChangeListener(this);
			checkBoxBB.setOnCheckedChangeListener(this);
			checkBoxVent.setOnCheckedChangeListener(this);
			checkBoxRas.setOnCheckedChangeListener(this);

/*************************************** Заканчиваем рисовать основные параметры ***************************************/
			
/********************************************** Обработчики нажатий ********************************************/
			
			spinnerNation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					refresh_tanks_list();

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			spinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
					refresh_tanks_list();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			spinnerClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					refresh_tanks_list();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			
			
		}
/********************************************** КОНЕЦ Обработчики нажатий ********************************************/
		return viewHierarchy;
	}
	
	/**
	 * Rebuilds the tank list for the current spinner filters. Fresh lists are created on every
	 * call, so the adapter built at the end of the previous call keeps its old list and a new
	 * adapter replaces it.
	 */
	public void refresh_tanks_list() {
		it_tank_name = new ArrayList<String>();
		it_tank_id = new ArrayList<String>();
		it_obzor = new ArrayList<String>();
		it_mask_gun = new ArrayList<String>();
		it_mask_run = new ArrayList<String>();
		it_mask_stop = new ArrayList<String>();
		
		Spinner spinnerNation = (Spinner) mviewHierarchy.findViewById(R.id.spinnerNation);
		Spinner spinnerLevel = (Spinner) mviewHierarchy.findViewById(R.id.spinnerLevel);
		Spinner spinnerClass = (Spinner) mviewHierarchy.findViewById(R.id.spinnerClass);

		String[] chooseNation =  getResources().getStringArray(R.array.nations);
		String[] chooseLevel = getResources().getStringArray(R.array.level);
		String[] chooseClass = getResources().getStringArray(R.array.classs);

		// Assumes each spinner's entries follow the same order as its resource array, since the
		// selected position indexes that array.
		String Nation = chooseNation[spinnerNation.getSelectedItemPosition()];
		String Level = chooseLevel[spinnerLevel.getSelectedItemPosition()];
		String Class = chooseClass[spinnerClass.getSelectedItemPosition()];

        // Russian nation labels become the English values stored in nation_eu. Any other label is
        // used unchanged.
        if (Nation.equals( "СССР")) {Nation = "USSR";}
        if (Nation.equals( "Германия")) {Nation = "Germany";}
        if (Nation.equals( "США")) {Nation = "USA";}
        if (Nation.equals( "Франция")) {Nation = "France";}
        if (Nation.equals( "Британия")) {Nation = "UK";}
        if (Nation.equals( "Китай")) {Nation = "China";}
        if (Nation.equals( "Япония")) {Nation = "Japan";}
        if (Nation.equals( "Чехословакия")) {Nation = "Czechoslovakia";}

        // Class labels are translated the same way to match class_eu.
        if (Class.equals("ЛТ")) {Class = "Light";}
        if (Class.equals("СТ")) {Class = "Medium";}
        if (Class.equals("ТТ")) {Class = "Heavy";}
        if (Class.equals("ПТ")) {Class = "TD";}
        if (Class.equals("АРТ-САУ")) {Class = "SPGs";}

		// Selects every column, ordered by name_eu, so the row order does not depend on which name
		// is displayed.
		Cursor cursor = sdb.rawQuery("select * " +
        " from " + "tank_info" + " where " +
				"nation_eu" + " = '" + Nation + "'" + " AND " +
                "level" + " = '" + Level + "'" + " AND " +
                "class_eu" + " = '" + Class + "'" +
                " order by " + "name_eu" + " " ,
				null);

		try {
			if (cursor.moveToFirst()) {
				for (int i = 0; i < (cursor.getCount()); i++) {
                    // Shows name_ru when the device country is RU and name_eu otherwise. The other
                    // lists do not depend on the locale.
                    if (getResources().getConfiguration().locale.getCountry().equals("RU")) { // Вытаскиваем русское название если оно задано
						it_tank_name.add(cursor.getString(cursor.getColumnIndex("name_ru")));
					} else {
						it_tank_name.add(cursor.getString(cursor.getColumnIndex("name_eu")));
					}

					// Column 0 of select * is taken as the row id.
					it_tank_id.add(cursor.getString(0));
					it_mask_gun.add(cursor.getString(cursor.getColumnIndex("mask_shot")));
					it_mask_run.add(cursor.getString(cursor.getColumnIndex("mask_run")));
					it_mask_stop.add(cursor.getString(cursor.getColumnIndex("mask_stop")));
					it_obzor.add(cursor.getString(cursor.getColumnIndex("obzor")));

					cursor.moveToNext();
				}
	/****************************** Меняем размер таблицы ведя учет всех элементов ***************************************/
				View view = mviewHierarchy.findViewById(R.id.layoutTanks);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
				// Row height is densityDpi*80/290 in integer arithmetic. At densityDpi 480 that is
				// 38400/290 = 132 px per row, so 10 rows give 1320 px.
				layoutParams.height = cursor.getCount() * (getResources().getDisplayMetrics().densityDpi * 80 / 290);
				// Minimum height is densityDpi*240/290, which is 397 px at densityDpi 480. Three
				// rows (396 px) are therefore raised to 397.
				if (layoutParams.height < getResources().getDisplayMetrics().densityDpi * 240 / 290)
				{layoutParams.height = getResources().getDisplayMetrics().densityDpi * 240 / 290;}
				view.setLayoutParams(layoutParams);
				
	/****************************** Выстраиваем первые значения которые попадаются  ***************************************/
				
					TextView tipoTankSelect = (TextView)mviewHierarchy.findViewById(R.id.textViewTankSelect);

					// The first row is preselected. When the query returns nothing, the previous
					// label and pObzor are kept and the chart is not recalculated.
					tipoTankSelect.setText(it_tank_name.get(0)); 

					// parseInt throws if obzor is not integer text. The finally block still closes
					// the cursor.
					pObzor = Integer.parseInt(it_obzor.get(0));

					CalcView(); // Пересчитываем обзор
			}}
		 finally {
			cursor.close();
		}


/****************************** Собираем информацию для ListView   ***************************************/
		
		

		listView = (ListView) mviewHierarchy.findViewById(R.id.listTanks);
		// The adapter is created after the lists are filled, and its rows read the fragment's
		// it_tank_name, which at this point is the same list it was given.
		myArrayAdapter = new MyArrayAdapter(getActivity(), listView, it_tank_name);
		listView.setAdapter(myArrayAdapter);

/****************************** Обрабатываем нажатие на строки ListView  ***************************************/

		listView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {

						TextView tipoTankSelect = (TextView)mviewHierarchy.findViewById(R.id.textViewTankSelect);

						// The click position indexes the parallel lists, so the label and pObzor
						// always come from the same row.
						tipoTankSelect.setText(it_tank_name.get(position));

						pObzor = Integer.parseInt(it_obzor.get(position));

						CalcView();


					}
				}
		);
	}

	
	
	/**
	 * Runs on every input change. It looks up the chart again, reapplies its settings and loads
	 * the typeface from assets each time, then fills the data through setDataView.
	 */
	public void CalcView(){
		
		mChart = (BarChart) mviewHierarchy.findViewById(R.id.chartObzor);
		mChart.setDrawBarShadow(true);
		mChart.setDrawValueAboveBar(true);
		mChart.setMaxVisibleValueCount(60);
		mChart.setPinchZoom(false);
		mChart.setDrawGridBackground(false);

		Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
		mChart.setNoDataText(getString(R.string.obzor1));
		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		// Two labels, one for each bar: base at x = 0 and computed at x = 1.
		xAxis.setLabelCount(2);

		setDataView();

		Description description = new Description();
		description.setText("");
		mChart.setDescription(description);
		// The one-second Y animation replays on every recalculation.
		mChart.animateY(1000);
		
	}

	/**
	 * Builds the two bar entries. Each checkbox bonus keeps its default (optics 1, pipe 1, BB 5,
	 * vent 5, extra 10) only while its box is checked, and drops to 0 otherwise.
	 */
	private void setDataView() {
		
		float Optika = 1f;
		float Truba = 1f;
		float PerkBB = 5f;
		float Vent = 5f;
		float Dop = 10f;
		
		CheckBox checkBoxOptica = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxOptica);
		CheckBox checkTruba = (CheckBox) mviewHierarchy.findViewById(R.id.checkTruba);
		CheckBox checkBoxBB = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxBB);
		CheckBox checkBoxVent = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxVent);
		CheckBox checkBoxRas = (CheckBox) mviewHierarchy.findViewById(R.id.checkBoxRas);

		TextView tipoRP = (TextView)mviewHierarchy.findViewById(R.id.textViewRadio);
		TextView tipoOG = (TextView)mviewHierarchy.findViewById(R.id.textViewGlas);

		
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		// The entry's data object carries the label text that the x-axis formatter shows.
		yVals1.add(new BarEntry(0, pObzor, getString(R.string.obzor2 )));
		
		// These labels mirror the seekbar progress values set in onCreateView and
		// onProgressChanged.
		Float pOG = Float.parseFloat(tipoOG.getText().toString());                                 // Сколько % взяли в хранилище

		Float pRP = Float.parseFloat(tipoRP.getText().toString());                                 // Сколько % взяли в хранилище

		if (checkBoxBB.isChecked() == false) {PerkBB =0f;}
		if (checkBoxVent.isChecked() == false) {Vent =0f;}
		if (checkBoxRas.isChecked() == false) {Dop =0f;}
		if (checkTruba.isChecked() == false) {Truba =0f;}
		if (checkBoxOptica.isChecked() == false) {Optika =0f;}

		Float g_time = 1f + (pOG + Vent + Dop + PerkBB) * 2f / 100f / 100f;
		Float radio_time = (float) Math.rint(100f * (1f + (pRP + Vent + Dop + PerkBB + (100f + Vent + Dop + PerkBB) / 10f) * 3f / 100f / 100f)) / 100f;
	
		/**************** Считаем по формуле ****************/
		float New_View_Obzor = 0.5f *  ( 1f + (100f + Vent + Dop + PerkBB) / 100f * 3f / 4f) *
				(1f + (Optika - (1f * Truba)) * Optika * 0.1f) * // Если Перк оптика = 1 и перк труба = 0 значит коэф = 1.1 например
				(1f + (1f * Truba* 0.25f) ) * // Коэфициент = 0.25 * Если перк труба = 1
				(1f + pOG * 0.01f * (100f + Vent + Dop + PerkBB) * 2f / 100f / 100f) * // Коэфициент ставим в зависимости от Осколочно Гранатного
				(1f + pRP * 0.01f * (100f + Vent + Dop + PerkBB + (100f + Vent + Dop + PerkBB) / 10f) * 3f / 100f / 100f) *
				pObzor * 1.14285f;
		
		
		
		// New_View_Obzor multiplies pObzor by 1.14285 and by factors for crew level (100 plus the
		// bonuses), optics, pipe and the two seekbars. The optics factor is 1.1 only with optics
		// on and pipe off, while pipe on gives 1.25. With everything off and both seekbars at 0,
		// pObzor 400 gives 0.5*1.75*1*1*1*1*400*1.14285 ≈ 399.9975, which RoundingMode.UP turns
		// into 400.
		yVals1.add(new BarEntry(1, (int) new BigDecimal(New_View_Obzor).setScale(0, RoundingMode.UP).doubleValue(), getString(R.string.obzor3)));
		
		BarDataSet set1 = new BarDataSet(yVals1, "");
		
		ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
		dataSets.add(set1);

		
		BarData data = new BarData(dataSets);




		// Shows the label stored in the entry at that x value and falls back to the number itself
		// when there is no entry or no label.
		mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {

				if(mChart.getData().getDataSetByIndex(0).getEntriesForXValue((int)value).size()!=0){
					if (mChart.getData().getDataSetByIndex(0).getEntriesForXValue((int)value).get(0).getData() != null) {
						return mChart.getData().getDataSetByIndex(0).getEntriesForXValue((int) value).get(0).getData().toString();
					} else { return value+"";}
				} else { return value+"";}
			}
		});

		// Keeps both bars measured from zero, so their heights compare directly.
		mChart.getAxisLeft().setAxisMinimum(0);
		mChart.getAxisLeft().setDrawGridLines(false);
		mChart.getDescription().setEnabled(false);
		// Data is set after the formatter and axis settings, so the next draw already uses them.
		mChart.setData(data);

		mChart.getLegend().setEnabled(false);
		
		
		
	}
	
	




/************************************************************************************************/

	public class MyArrayAdapter extends ArrayAdapter<String> {
		private MyArrayAdapter playerArrayAdapter = null;
		private Context context;
		protected ListView mListView;
		private TextView tipoTankName = null;

		public MyArrayAdapter(Context context, ListView listView, List<String> values) {
			super(context, R.layout.calc_obzor_item, values);
			this.playerArrayAdapter = this;
			this.context = context;
			this.mListView = listView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View listItem = inflater.inflate(R.layout.calc_obzor_item, parent, false);

			tipoTankName = (TextView)listItem.findViewById(R.id.textViewTN);
			
			tipoTankName.setText(it_tank_name.get(position));
			
			return listItem;
		}
	}

}
