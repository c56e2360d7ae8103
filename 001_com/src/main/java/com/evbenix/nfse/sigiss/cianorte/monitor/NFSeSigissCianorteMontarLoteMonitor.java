/*
 * Cianorte variant of the SIGISS batch-assembly step: before a batch goes out, its XML is
 * validated against the servico_enviar_lote_rps_envio_cianorte schema, and the credential fields
 * are named by the LayoutEnvio CCM and SENHA entries.
 */
package com.evbenix.nfse.sigiss.cianorte.monitor;

import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.sigiss.monitor.MontarLoteNFSeSigissMonitor;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class NFSeSigissCianorteMontarLoteMonitor extends MontarLoteNFSeSigissMonitor {
	
	private static final String ARQUIVO_SCHEMA = "servico_enviar_lote_rps_envio_cianorte";

	/**
	 * The XML is encoded as UTF-8 and checked by XMLParser with the emitter's parameters; messages
	 * gathered in sb become the exception text, so any nonconformity stops the batch.
	 */
	@Override
	protected void validaLoteSchema(Emitente emitente, String xml) {
		
		StringBuffer sb = new StringBuffer();

		if (!XMLParser.parse(emitente.getParametro(),ARQUIVO_SCHEMA,new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
	}

	@Override
	protected String getCampoUsuario() {
		return LayoutEnvio.CCM.getDescricao();
	}
	
	@Override
	protected String getCampoSenha() {
		return LayoutEnvio.SENHA.getDescricao();
	}
}
