/*
 * Clears emitente 9302's NFSE_DETALHES rows through plain JDBC, switches the DAO factory to the
 * NFS-e one and turns ARMAZENA_DETALHES_RPS on, then passes the same NFSeTO to registrar twice,
 * first AUTORIZADA and then CANCELADO. Reading back by emitente, series A1 and RPS 15 must find
 * the cancelled status, the service value taken from the RPS XML and the emitente's CNPJ as text.
 * The emitente is built in memory only and never inserted.
 */
package com.telnolia.fw.impl.service;

import static org.junit.Assert.assertEquals;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;
import com.telnolia.sped.model.NFSeDetalhes;
import com.telnolia.sped.model.NFSeDetalhesStatus;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;

import org.junit.Test;

/**
 * With ARMAZENA_DETALHES_RPS on, the details of an authorised RPS are stored with the value read
 * from the RPS, and its later cancellation updates the same row.
 */
public class NFSeDetalhesServiceImplTest {

	/**
	 * The same URL and credentials as the other JDBC cleanups in these tests.
	 */
	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9302;

	@Test
	public void autorizadaArmazenadaECancelamentoAtualizaAMesmaLinha() throws Exception {
		ServicoPublicado.banco();
		// Clearing first means the first registrar call meets no row left by an earlier run.
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("DELETE FROM NFSE_DETALHES WHERE CODEMI = ?")) {
			st.setInt(1, EMITENTE);
			st.executeUpdate();
		}
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		// Set before either registrar call, since the stored row this test reads depends on it.
		ConfigCache.INSTANCE.setConfig("ARMAZENA_DETALHES_RPS", "true");
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(EMITENTE);
		emitente.setCnpj(11222333000181L);
		// The only value in the XML is 150.75 under ValorServicos; it is the value expected back
		// in the details.
		byte[] rps = "<NFSE><RPS><K><ValorServicos>150.75</ValorServicos></K></RPS></NFSE>".getBytes(StandardCharsets.UTF_8);
		NFSeTO documento = new NFSeTO("chave-15", emitente, null, rps, DocumentoStatus.AUTORIZADA);
		documento.setNumeroDocumento(15);
		documento.setSerie("A1");
		documento.setDataEmissao(new Date());

		NFSeDetalhesServiceImpl.getInstance().registrar(documento);
		// Same object, so the same emitente, series and number: the second call meets the row the
		// first one stored.
		documento.setStatus(DocumentoStatus.CANCELADO);
		NFSeDetalhesServiceImpl.getInstance().registrar(documento);

		NFSeDetalhes detalhes = AbstractDAOFactory.getFactory().getNFSeDetalhesDAO().retornarDetalhe(EMITENTE, "A1", 15L);
		assertEquals(NFSeDetalhesStatus.CANCELADO, detalhes.getStatus());
		// BigDecimal.equals compares scale too, so 150.75 must come back with two decimals;
		// 150.750 would fail.
		assertEquals(new BigDecimal("150.75"), detalhes.getValorServico());
		assertEquals("11222333000181", detalhes.getCnpjEmitente());
	}
}
