/*
 * Parses the response that lists subscription column classes. After parseBaseData, a result code
 * of 1 leads to client_column_class.client_column_class_list, and each element becomes a
 * ColumnClass.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：获取订阅的栏目大分类
 */
public class ColumnClassResponse extends BaseResponse
{
	private ArrayList<ColumnClass> columnClassList;

	public ArrayList<ColumnClass> getColumnClassList()
	{
		return columnClassList;
	}

	public void setColumnClassList(ArrayList<ColumnClass> columnClassList)
	{
		this.columnClassList = columnClassList;
	}

	@Override
	public void parseJson(String jsonData)
	{
		try
		{
			JSONObject json = new JSONObject(jsonData);
			parseBaseData(json);
			// For any other result code, columnClassList is not touched, so it stays null unless
			// it was set earlier.
			if (resultCode == 1)
			{
				JSONObject clientColumnClass = json.optJSONObject("client_column_class");
				JSONArray columnClassListArray = clientColumnClass.optJSONArray("client_column_class_list");
				ArrayList<ColumnClass> tabEntitys = new ArrayList<ColumnClass>(columnClassListArray.length());  
	            for (int i = 0 , size = columnClassListArray.length(); i < size; i++)  
	            {  
	               JSONObject classObject = columnClassListArray.optJSONObject(i);  
	               ColumnClass tabEntity = new ColumnClass(classObject);  
	               tabEntitys.add(tabEntity);  
	            }  
				setColumnClassList(tabEntitys);
			}
		} catch (Exception e)
		{
			// If the client_column_class object or its list array is missing, optJSONObject or
			// optJSONArray yields null and the next call throws. The exception is only printed,
			// and columnClassList keeps its old value.
			e.printStackTrace();
		}
	}

}
