package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the Assessor Publico municipalities' NFS-e web service (an outside server), as a
 * dialect of the municipality stand-in: the one operation Nfse.Execute, whose Operacao names the
 * service and whose Webxml holds the request as text. Operacao 1, the reception of an NFSE lot
 * (IDENTIFICACAO with the prestador's INSCRICAO, the notes in NOTAS), is answered with a protocol
 * computed from the lot and the time it was received; a request without user or password hash,
 * or a lot without inscription or notes, gets an error message.
 */
final class AssessorPublicoDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"Nfse.Execute".equals(operacao.getLocalName()) || !"1".equals(PrefeituraAbrasf202StandIn.text(operacao, "Operacao"))) {
			return null;
		}
		Element lote = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.text(operacao, "Webxml").getBytes(StandardCharsets.UTF_8))
				.getDocumentElement();
		String inscricao = PrefeituraAbrasf202StandIn.text(lote, "INSCRICAO");
		int notas = lote.getElementsByTagName("NOTA").getLength();
		String retorno;
		String usuario = PrefeituraAbrasf202StandIn.text(operacao, "Usuario");
		String senha = PrefeituraAbrasf202StandIn.text(operacao, "Senha");
		if (usuario == null || usuario.isEmpty() || senha == null || senha.isEmpty()) {
			retorno = "<ListaMensagemRetorno><MensagemRetorno><Codigo>E2</Codigo><Mensagem>Usuario ou senha nao informados</Mensagem>"
					+ "</MensagemRetorno></ListaMensagemRetorno>";
		} else if (inscricao == null || inscricao.isEmpty() || notas == 0) {
			retorno = "<ListaMensagemRetorno><MensagemRetorno><Codigo>E1</Codigo><Mensagem>Lote sem inscricao ou sem notas</Mensagem>"
					+ "</MensagemRetorno></ListaMensagemRetorno>";
		} else {
			retorno = "<Protocolo>" + PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(lote)).substring(0, 16)
					+ "</Protocolo><DataRecebimento>" + PrefeituraAbrasf202StandIn.agora() + "</DataRecebimento>";
		}
		return "<Nfse.ExecuteResponse><Retorno>" + retorno + "</Retorno></Nfse.ExecuteResponse>";
	}
}
