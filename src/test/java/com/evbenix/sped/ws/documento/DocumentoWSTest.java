/*
 * The first test prepares one emitente with a document received offline and a lot holding it, and
 * checks the lot's auxiliary documents through the DAO. It then drives the console operations in
 * sequence against the published service, and each step depends on the state the previous one
 * left. Status checks read back through the DAO rather than trusting the client. The other two
 * tests each publish the service again on their own: one has no data for its emitente code, and
 * one has a document carrying e-mail addresses in its extended data.
 */
package com.evbenix.sped.ws.documento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.Test;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

/**
 * The documents service through a SOAP call: a document authorised and received by hand, both in
 * its history; a lot listed by filter and read by number, its protocol set and the lot discarded; an unknown emitente,
 * document and lot refused; the recipients read from the document's extended data.
 */
public class DocumentoWSTest {

	/**
	 * Base emitente code; the other tests use EMITENTE + 2 and EMITENTE + 5, so their rows stay
	 * apart from this one's.
	 */
	private static final int EMITENTE = 9591;

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void documentoELoteMudadosPeloConsole() throws java.lang.Exception {
		ServicoPublicado.banco();
		// Deletes run from the dependent tables up to the emitente: history, auxiliary documents,
		// lot-document links, lots, lot numbers, documents.
		ServicoPublicado.sql("DELETE FROM HISTORICO WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM DOCUMENTOAUXILIAR WHERE EMITENTE = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM NFSELOTE WHERE LOTENFSE_CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM LOTENFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM LOTENUMBER WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 95910000000101L, null);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = ServicoPublicado.nfse(emitente, "CH-9591", 1L, DocumentoStatus.RECEBIDA_OFF_LINE);
		dao.persist(nfse);
		Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().newIstance();
		lote.setEmitente(emitente);
		lote.setNumber(77);
		// The model's LoteStatus is written out in full because the unqualified LoteStatus in this
		// package is the service's own type, used in the checks below.
		lote.setStatus(com.evbenix.sped.model.status.LoteStatus.RECEBIDO_COM_SUCESSO);
		lote.setDataGeracao(new Date());
		lote.setDocumentos(Collections.singletonList(dao.getDocumento("CH-9591", emitente)));
		AbstractDAOFactory.getFactory().getLoteDAO().persistLote(lote);
		// an auxiliary document whose printed flag was never set, read with the lot after its manager closed
		ServicoPublicado.sql("INSERT INTO DOCUMENTOAUXILIAR (CHAVE, EMITENTE, tipo, ORDEM) VALUES ('CH-9591', ?, 'Generico', 1)", EMITENTE);
		Lote<NFSe> lidoPeloNumero = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente, 77);
		// get(0) is the lot's only document, CH-9591, and the single auxiliary entry is the row
		// inserted just above.
		assertEquals(1, lidoPeloNumero.retornarDocumentos().get(0).getDocumentosAuxiliares().size());

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new DocumentoWSImpl(), "/sped/documento")) {
			DocumentoWS ws = new DocumentoWSService(p.wsdl, new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService")).getDocumentoWSPort();
			// The manual steps move the document from RECEBIDA_OFF_LINE to
			// AUTORIZADA_OFFLINE_MANUAL and then to RECEBIDA, each checked on the stored row.
			ws.autorizarManualmente("CH-9591", EMITENTE, "ana");
			assertEquals(DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL, dao.getDocumento("CH-9591", emitente).getStatus());
			ws.receberManualmente("CH-9591", EMITENTE, "rui");
			assertEquals(DocumentoStatus.RECEBIDA, dao.getDocumento("CH-9591", emitente).getStatus());
			List<Historico> historico = ws.retornarHistoricoDoDocumento("CH-9591", EMITENTE);
			// There is one history entry per manual call. Their order is not assumed, so both
			// messages are joined and searched for the first user's name, and the joined text is
			// shown if the check fails.
			assertEquals(2, historico.size());
			assertTrue(historico.get(0).getMessage() + historico.get(1).getMessage(),
					(historico.get(0).getMessage() + historico.get(1).getMessage()).contains("usuario ana"));
			// A history entry read back by its code names the document it belongs to.
			assertEquals("CH-9591", ws.retornarHistorico(historico.get(0).getCodigo()).getChave());

			NfseLoteFilter filtro = new NfseLoteFilter();
			filtro.setCodigoEmitente(String.valueOf(EMITENTE));
			// Reads a page from offset 0 with up to 10 lots; the filter sets only the emitente
			// code, as text.
			List<LoteVO> lotes = ws.obterLotesPorFiltro(filtro, 0, 10);
			assertEquals(1, lotes.size());
			assertEquals(Integer.valueOf(77), lotes.get(0).getNumber());
			assertEquals("CH-9591", lotes.get(0).getDocumentos().get(0).getChaveNFSe());
			assertEquals(Integer.valueOf(1), ws.retornarQuantidadeLotesPorFiltro(filtro));
			LoteVO lido = ws.obterLotePeloNumero(77, EMITENTE);
			assertEquals(LoteStatus.RECEBIDO_COM_SUCESSO, lido.getStatus());
			// The protocol is stored as the lot's receipt number.
			ws.atualizarProtocoloDoLote(77, EMITENTE, "PROT-77");
			assertEquals("PROT-77", ws.obterLotePeloNumero(77, EMITENTE).getNumeroRecibo());
			// Lots are named by an "emitente;number" string, here "9591;77"; a discarded lot can
			// still be read by number, now as DESISTIDO.
			ws.descartarLote(Collections.singletonList(EMITENTE + ";77"));
			assertEquals(LoteStatus.DESISTIDO, ws.obterLotePeloNumero(77, EMITENTE).getStatus());

			// A fault the service declares arrives as its generated exception with the message in
			// getFaultInfo; undeclared errors arrive as SOAPFaultException with a fault string.
			try {
				ws.retornaListaEmail("CH-9591", EMITENTE + 1);
				fail();
			} catch (EmitenteNotFoundException_Exception e) {
				assertEquals("Emitente " + (EMITENTE + 1) + " nao encontrado", e.getFaultInfo().getMessage());
			}
			try {
				ws.autorizarManualmente("CH-0000", EMITENTE, "ana");
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Documento CH-0000 nao encontrado", e.getFault().getFaultString());
			}
			try {
				// Here the id is "9591;78": no lot 78 was stored for this emitente, and the
				// message repeats the id as given.
				ws.reenviarLote(Collections.singletonList(EMITENTE + ";78"));
				fail();
			} catch (Exception_Exception e) {
				assertEquals("Lote " + EMITENTE + ";78 nao encontrado", e.getFaultInfo().getMessage());
			}
		}
	}

	/** The console's lot filter by the status WS_CALL (code 7) answers. */
	@Test
	public void lotesFiltradosPeloStatusWsCall() throws java.lang.Exception {
		// No document or lot is created here for EMITENTE + 2, so only an empty list is expected;
		// the check is that status code "7" in the filter is answered rather than refused.
		ServicoPublicado.banco();
		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new DocumentoWSImpl(), "/sped/documento")) {
			DocumentoWS ws = new DocumentoWSService(p.wsdl, new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService")).getDocumentoWSPort();
			NfseLoteFilter filtro = new NfseLoteFilter();
			filtro.setCodigoEmitente(String.valueOf(EMITENTE + 2));
			filtro.setStatus("7");
			assertTrue(ws.obterLotesPorFiltro(filtro, 0, 10).isEmpty());
		}
	}

	@Test
	public void destinatariosDoDocumentoLidosDosDadosExtendidos() throws java.lang.Exception {
		ServicoPublicado.banco();
		// The type factory is set before the document is persisted and read through the service.
		AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
		ServicoPublicado.sql("DELETE FROM NFSE WHERE CODEMI = ?", EMITENTE + 5);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE + 5);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE + 5, 95960000000101L, null);
		NFSeDAO dao = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = ServicoPublicado.nfse(emitente, "CH-9596", 1L, DocumentoStatus.AUTORIZADA);
		// The two e-mail elements in the UTF-8 extended data should come back as the recipient
		// list.
		nfse.setDadosExtendidos("<DadosExtendidos><email>ana@localhost</email><email>rui@localhost</email></DadosExtendidos>"
				.getBytes(StandardCharsets.UTF_8));
		dao.persist(nfse);

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new DocumentoWSImpl(), "/sped/documento")) {
			DocumentoWS ws = new DocumentoWSService(p.wsdl, new QName("http://documento.ws.sped.evbenix.com/", "DocumentoWSService")).getDocumentoWSPort();
			// The lists are compared as sets, so neither the order of the addresses nor repeated
			// entries affect the result.
			assertEquals(new HashSet<String>(Arrays.asList("ana@localhost", "rui@localhost")),
					new HashSet<String>(ws.retornaListaEmail("CH-9596", EMITENTE + 5)));
			try {
				// The empty recipient list is refused here with the same message the cancellation
				// service gives.
				ws.enviarEmail("CH-9596", EMITENTE + 5, Collections.<String>emptyList(), null, "X", false);
				fail();
			} catch (SOAPFaultException e) {
				assertEquals("Nenhum destinatario informado", e.getFault().getFaultString());
			}
		}
	}
}
