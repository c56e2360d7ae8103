/*
 * Supplies what an email needs: a subject, a body, a list of DadosEmail and attachment streams
 * keyed by string.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.retorno.DadosEmail;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface Email {

	public String getAssunto();

	public String getConteudo();
	
	public List<DadosEmail> getDadosEmailList();
	
	public Map<String, InputStream> getAnexos();
}
