/*
 * Seeds two messages for emitente 9531 through the configured SefazMessageDAO, an outgoing
 * reception request and an incoming reception return sharing the message id CH-9531, then
 * publishes SefazMessageWSImpl and drives it through the generated client. One filter object is
 * reused: with only the emitente code, list and count must both give 2; narrowed by message type,
 * both must give 1. The ids from the first list feed the download call, whose zip must hold both
 * stored contents. The model's MessageType and FlowType are written fully qualified because the
 * unqualified names resolve to this package's types, which the client's filter and results use.
 */
package com.evbenix.sped.ws.sefazmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

import org.junit.Test;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The municipality messages service through a SOAP call: an emitente's messages listed, counted by
 * type, and their contents downloaded as a zip.
 */
public class SefazMessageWSTest {

	/**
	 * Emitente code reserved for this test; every seeded row and every filter uses it.
	 */
	private static final int EMITENTE = 9531;

	@Test
	public void mensagensListadasContadasEBaixadas() throws Exception {
		ServicoPublicado.banco();
		// Messages are deleted before the emitente they point at.
		ServicoPublicado.sql("DELETE FROM SEFAZ_MESSAGE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 95310000000101L, null);
		SefazMessageDAO dao = AbstractDAOFactory.getFactory().getSefazMessageDAO();
		mensagem(dao, emitente, com.evbenix.sped.model.status.MessageType.RECEPCAO, com.evbenix.sped.model.status.FlowType.OUT, "<EnviarLote/>");
		mensagem(dao, emitente, com.evbenix.sped.model.status.MessageType.RET_RECEPCAO, com.evbenix.sped.model.status.FlowType.IN, "<RetornoLote/>");

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new SefazMessageWSImpl(), "/sped/sefazMessage")) {
			SefazMessageWS ws = new SefazMessageWSService(p.wsdl, new QName("http://sefazmessage.ws.sped.evbenix.com/", "SefazMessageWSService")).getSefazMessageWSPort();
			SefazMessageFilter filtro = new SefazMessageFilter();
			filtro.setCodEmi(String.valueOf(EMITENTE));
			// Only the two seeded rows can match, since earlier rows of 9531 were deleted above.
			List<SefazMessage> mensagens = ws.getMensagensSefazByFilter(filtro, 0, 10);
			assertEquals(2, mensagens.size());
			assertEquals(Integer.valueOf(2), ws.retornarQuantidadeMensagensSefaz(filtro));
			// Narrowing the same filter by type must leave only the incoming return.
			filtro.setMessageType(MessageType.RET_RECEPCAO);
			assertEquals(Integer.valueOf(1), ws.retornarQuantidadeMensagensSefaz(filtro));
			SefazMessage retorno = ws.getMensagensSefazByFilter(filtro, 0, 10).get(0);
			assertEquals(FlowType.IN, retorno.getFlowType());
			// Both messages carry CH-9531, so the id alone does not tell them apart; the IN flow
			// type does.
			assertEquals("CH-9531", retorno.getMessageId());

			// Ids are taken from the unfiltered list, so the download covers both messages.
			List<Integer> ids = new ArrayList<Integer>();
			for (SefazMessage m : mensagens) {
				ids.add(m.getId());
			}
			// The zip arrives as one byte array; its entries are read in turn until getNextEntry
			// gives null.
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(ws.getSefazMessagesContent(ids)));
			StringBuilder conteudos = new StringBuilder();
			while (zip.getNextEntry() != null) {
				// readAllBytes stops at the end of the current entry, because ZipInputStream
				// reports end of stream there.
				conteudos.append(new String(zip.readAllBytes(), "UTF-8"));
			}
			// Entry order is not checked; both contents only have to appear somewhere in the
			// concatenated text.
			assertTrue(conteudos.indexOf("<EnviarLote/>") >= 0 && conteudos.indexOf("<RetornoLote/>") >= 0);
		}
	}

	/**
	 * Builds a model message through the DAO and inserts it; every message gets the id CH-9531 and
	 * the current time as its communication date.
	 */
	private static void mensagem(SefazMessageDAO dao, EmitenteTO emitente, com.evbenix.sped.model.status.MessageType tipo,
			com.evbenix.sped.model.status.FlowType fluxo, String conteudo) throws Exception {
		com.evbenix.sped.model.SefazMessage m = dao.newInstance();
		m.setEmitente(emitente);
		m.setMessageType(tipo);
		m.setFlowType(fluxo);
		m.setMessageId("CH-9531");
		// Stored as UTF-8, the same charset the zip entries are decoded with above.
		m.setContent(conteudo.getBytes("UTF-8"));
		m.setCommunicationDate(new Date());
		dao.inserir(m);
	}
}
