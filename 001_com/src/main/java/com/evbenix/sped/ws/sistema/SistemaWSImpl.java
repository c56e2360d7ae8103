/*
 * Backs the system web service using only static state. limparLogSistema and retornarLogSistema
 * both work on the in-memory log that MemoryAppender holds, so a clear shows up in the next read.
 * retornarModulo reads the active product. No instance state is kept, so each call stands alone.
 */
package com.evbenix.sped.ws.sistema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;

import net.java.dev.jaxb.array.StringArray;

import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.MemoryAppender;

/**
 * Server side of the system service (/sped/sistema): the latest log events that
 * {@link MemoryAppender} keeps, and the product the server runs ({@link Produto#getActiveProduct()}) as its active module.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.sistema.SistemaWS", serviceName = "SistemaWSService", portName = "SistemaWSPort", targetNamespace = "http://sistema.ws.sped.evbenix.com/")
public class SistemaWSImpl implements SistemaWS {

	@Override
	public void limparLogSistema() {
		MemoryAppender.limparLog();
	}

	@Override
	public List<StringArray> retornarLogSistema() {
		// Each log line is an array of strings and becomes one StringArray, so the rows survive
		// SOAP binding. Row order and column order stay as MemoryAppender returns them.
		List<StringArray> ret = new ArrayList<StringArray>();
		for (String[] linha : MemoryAppender.retornarLog()) {
			StringArray item = new StringArray();
			item.getItem().addAll(Arrays.asList(linha));
			ret.add(item);
		}
		return ret;
	}

	@Override
	public String retornarModulo() {
		Produto produto = Produto.getActiveProduct();
		// Null when no product is active; otherwise the name of the enum constant.
		return produto == null ? null : produto.name();
	}

}
