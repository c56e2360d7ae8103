/*
 * Builds a ready-to-send e-mail from its constructor arguments: the subject and body name the
 * identifier and the period as dd/MM/yyyy, the one recipient is wrapped in a DadosEmail, and the
 * XML becomes the only attachment. Everything is fixed at construction, and the getters return the
 * held objects.
 */
package com.evbenix.sped.tracking;

import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.Email;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing report of one identifier (CNPJ) for a period, mailed to the given address with the
 * report XML attached.
 */
public class EmailBilhetagem implements Email {

	private final String assunto;
	private final String conteudo;
	private final List<DadosEmail> dadosEmailList;
	private final Map<String, InputStream> anexos = new HashMap<String, InputStream>();

	public EmailBilhetagem(String destinatario, Date initialDate, Date finalDate, String identifier, byte[] xml) {
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		assunto = "Bilhetagem NFS-e " + identifier + " " + df.format(initialDate) + " a " + df.format(finalDate);
		conteudo = "Bilhetagem do CNPJ " + identifier + " de " + df.format(initialDate) + " a " + df.format(finalDate)
				+ " em anexo.";
		DadosEmail dadosEmail = new DadosEmail();
		dadosEmail.setEmail(destinatario);
		dadosEmailList = Collections.singletonList(dadosEmail);
		// The file name is built from the identifier and the final date as yyyyMMdd, so two
		// reports for the same identifier and end day get the same name.
		anexos.put("bilhetagem_" + identifier + "_" + new SimpleDateFormat("yyyyMMdd").format(finalDate) + ".xml",
				new ByteArrayInputStream(xml));
	}

	public String getAssunto() {
		return assunto;
	}

	public String getConteudo() {
		return conteudo;
	}

	public List<DadosEmail> getDadosEmailList() {
		return dadosEmailList;
	}

	public Map<String, InputStream> getAnexos() {
		return anexos;
	}
}
