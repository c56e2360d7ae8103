/*
 * Renders a filter block, a header and data rows into one HTML document and returns it as bytes
 * meant to be opened as a spreadsheet. generateExcelFile drives the sequence: the head with inline
 * CSS comes first, then a single table holding the filter rows, the "Dados" header rows and the
 * body rows. Each builder appends to the same StringBuilder in that order. Cell text goes through
 * getTagGroup, which escapes it, while tags are assembled by getHtmlTag from the LT, SLASH and GT
 * constants.
 */
package com.evbenix.sped.util.exportadores;

import java.util.List;
import java.util.SortedMap;

public class HtmlExcelExporter
{
	/**
	 * Sorted map, so filter rows appear in ascending key order, and each entry becomes one
	 * two-cell row.
	 */
	private SortedMap<String, String> filterMap = null;
	
	private List<String> headerList = null;
	
	/**
	 * Each inner list is one body row, and its cells are written in list order without being
	 * matched against headerList.
	 */
	private List<List<String>> bodyList = null;
	
	// Html
	private static final String LT = "<";
	
	private static final String GT = ">";
	
	private static final String SLASH = "/";
	
	// CSS
	private static final String GRAY = " class='gray'";
	
	private static final String WHITE = " class='white'";
	
	public HtmlExcelExporter(
		List<String> headerList, 
		List<List<String>> bodyList, 
		SortedMap<String, String> filterMap)
	{
		this.headerList = headerList;
		
		this.bodyList = bodyList;
		
		this.filterMap = filterMap;
	}
	
	/**
	 * Builds the whole document on every call from the current fields; the bytes come from
	 * String.getBytes, so they use the platform default charset.
	 */
	public byte[] generateExcelFile()
	{
		StringBuilder htmlTable = new StringBuilder();
		
		// getHtmlTag wraps this text as "<!DOCTYPE html>", the declaration form.
		htmlTable.append(getHtmlTag(false, "!DOCTYPE html"));
		
		htmlTable.append(getHtmlTag(false, "html"));
		
		buildStyleReference(htmlTable);
		
		htmlTable.append(getHtmlTag(false, "body"));
		
		htmlTable.append(getHtmlTag(false, "table"));
		
		buildFilterLines(htmlTable);
		
		buildHeaderLine(htmlTable);
		
		buildBodyLines(htmlTable);
		
		htmlTable.append(getHtmlTag(true, "table"));
		
		htmlTable.append(getHtmlTag(true, "body"));
		
		htmlTable.append(getHtmlTag(true, "html"));
		
		return htmlTable.toString().getBytes();
	}
	
	private void buildStyleReference(StringBuilder htmlTable)
	{
		// Header style
		htmlTable.append(getHtmlTag(false, "head"));
		htmlTable.append(getHtmlTag(false, "style"));
		htmlTable.append("table {width:100%;}");
		htmlTable.append("table, th, td {border: 1px solid black; border-collapse: collapse;}");
		htmlTable.append("th, td {padding: 5px; text-align: left;}");
		htmlTable.append(".gray td {background-color: #eee;}");
		htmlTable.append(".white td {background-color:#fff;}");
		htmlTable.append("table th {background-color: black; color: white;}");
		htmlTable.append(getHtmlTag(true, "style"));
		htmlTable.append(getHtmlTag(true, "head"));
	}
	
	private void buildFilterLines(StringBuilder htmlTable)
	{
		// Header filtro
		htmlTable.append(getHtmlTag(false, "tr"));
		htmlTable.append(
			getTagGroup("th", "Filtros", " colspan='2'"));
		htmlTable.append(getHtmlTag(true, "tr"));
		
		// Filtro Grupo
		for(String filter : filterMap.keySet())
		{
			htmlTable.append(getHtmlTag(false, "tr class='white'"));
			htmlTable.append(getTagGroup("td", filter, null));
			htmlTable.append(
				getTagGroup("td", filterMap.get(filter), null));
			htmlTable.append(getHtmlTag(true, "tr"));
		}
	}
	
	private void buildHeaderLine(StringBuilder htmlTable)
	{
		// Header dados
		htmlTable.append(getHtmlTag(false, "tr"));
		htmlTable.append(
			getTagGroup("th", "Dados", " colspan='" + this.headerList.size() + "'"));
		htmlTable.append(getHtmlTag(true, "tr"));
		
		// Dados indexes
		htmlTable.append(getHtmlTag(false, "tr"));
		
		for(String head : this.headerList)
		{
			htmlTable.append(getTagGroup("th", head, null));
		}
		
		htmlTable.append(getHtmlTag(true, "tr"));
	}
	
	private void buildBodyLines(StringBuilder htmlTable)
	{		
		int len = this.bodyList.size();
		List<String> values = null;
		
		for(int i = 0; i < len; i++)
		{
			// Row classes alternate starting with gray: index 0 is gray, 1 is white and 2 is gray,
			// matching the .gray and .white rules in the style block.
			htmlTable.append(getHtmlTag(false, getTableRow(i)));
			
			// Dados rows
			values = this.bodyList.get(i);
			
			for(String value : values)
			{
				htmlTable.append(getTagGroup("td", value, null));
			}
			
			htmlTable.append(getHtmlTag(true, "tr"));
		}
	}
	
	private String getTableRow(int index)
	{
		String tr = "tr";
		
		if(index >= 0)
		{
			if(index % 2 == 0)
			{
				tr += GRAY;
			}
			else
			{
				tr += WHITE;
			}
		}
		
		return tr;
	}
	
	private String getTagGroup(String tag, String value, String header)
	{
		// A null value yields an empty cell; the header argument is raw attribute text appended to
		// the tag name, so it is not escaped.
		return getHtmlTag(false, tag + (header != null ? header : ""))	
			+ (value != null ? escapeHtml(value) : "")
			+ getHtmlTag(true, tag);
	}
	
	/**
	 * Escapa os caracteres especiais do HTML no conteúdo das células.
	 */
	private String escapeHtml(String value)
	{
		StringBuilder escaped = new StringBuilder(value.length());
		
		// Each character is replaced at most once, so an input "&lt;" becomes "&amp;lt;" and
		// displays literally rather than as "<".
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			
			switch(c)
			{
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&#39;");
					break;
				default:
					escaped.append(c);
			}
		}
		
		return escaped.toString();
	}
	
	private String getHtmlTag(boolean isEnd, String tag)
	{
		// For example, isEnd true with "tr" gives "</tr>"; any attributes inside tag pass through
		// unchanged into the opening tag.
		return LT + (isEnd ? SLASH : "") + tag + GT;
	}
}
