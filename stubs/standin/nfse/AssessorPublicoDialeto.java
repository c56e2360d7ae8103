package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Assessor Publico municipalities' NFS-e web service (an outside server), as a
 * dialect of the municipality stand-in: the one operation Nfse.Execute, whose Operacao names the
 * service and whose Webxml holds the request as text. Operacao 1, the reception of an NFSE lot
 * (IDENTIFICACAO with the prestador's INSCRICAO, the notes in NOTAS), is answered with a protocol
 * computed from the lot and the time it was received, and each note is issued: an NFS-e numbered
 * as the note's SEQUENCIA, with a verification code; a request without user or password hash, or a
 * lot without inscription or notes, gets an error message. Operacao 3, the consultation of a lot
 * (INSCRICAO and LOTE), is answered, as text, with the lot's NFS-e (NFSE/NOTA: COD, RPS, DATA,
 * HORA, as the Assessor Publico return task reads them), or a STATUS saying the lot is not found.
 */
final class AssessorPublicoDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String servico = PrefeituraAbrasf202StandIn.text(operacao, "Operacao");
		if (!"Nfse.Execute".equals(operacao.getLocalName()) || !("1".equals(servico) || "3".equals(servico))) {
			return null;
		}
		Element pedido = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.text(operacao, "Webxml").getBytes(StandardCharsets.UTF_8))
				.getDocumentElement();
		String inscricao = PrefeituraAbrasf202StandIn.text(pedido, "INSCRICAO");
		if ("3".equals(servico)) {
			List<PrefeituraAbrasf202StandIn.Rps> lote = prefeitura.lotes.get("assessor|" + inscricao + "|" + PrefeituraAbrasf202StandIn.text(pedido, "LOTE"));
			StringBuilder nfse = new StringBuilder("<NFSE>");
			if (lote == null) {
				nfse.append("<STATUS>Lote nao Encontrado</STATUS>");
			} else {
				for (PrefeituraAbrasf202StandIn.Rps rps : lote) {
					Date emissao = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(rps.dataEmissao);
					nfse.append("<NOTA><COD>").append(rps.nfse).append("</COD><RPS>").append(rps.codigoVerificacao).append("</RPS><DATA>")
							.append(new SimpleDateFormat("dd/MM/yyyy").format(emissao)).append("</DATA><HORA>")
							.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(emissao)).append("</HORA></NOTA>");
				}
			}
			return "<Nfse.ExecuteResponse><Retorno>" + PrefeituraAbrasf202StandIn.escape(nfse.append("</NFSE>").toString())
					+ "</Retorno></Nfse.ExecuteResponse>";
		}
		NodeList notas = pedido.getElementsByTagName("NOTA");
		String usuario = PrefeituraAbrasf202StandIn.text(operacao, "Usuario");
		String senha = PrefeituraAbrasf202StandIn.text(operacao, "Senha");
		String retorno;
		if (usuario == null || usuario.isEmpty() || senha == null || senha.isEmpty()) {
			retorno = "<ListaMensagemRetorno><MensagemRetorno><Codigo>E2</Codigo><Mensagem>Usuario ou senha nao informados</Mensagem>"
					+ "</MensagemRetorno></ListaMensagemRetorno>";
		} else if (inscricao == null || inscricao.isEmpty() || notas.getLength() == 0) {
			retorno = "<ListaMensagemRetorno><MensagemRetorno><Codigo>E1</Codigo><Mensagem>Lote sem inscricao ou sem notas</Mensagem>"
					+ "</MensagemRetorno></ListaMensagemRetorno>";
		} else {
			List<PrefeituraAbrasf202StandIn.Rps> lote = new ArrayList<>();
			for (int i = 0; i < notas.getLength(); i++) {
				Element nota = (Element) notas.item(i);
				PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
				rps.numero = PrefeituraAbrasf202StandIn.text(nota, "SEQUENCIA");
				rps.nfse = rps.numero;
				rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(inscricao + "|" + rps.numero).substring(0, 9).toUpperCase();
				rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
				rps.declaracao = nota;
				lote.add(rps);
			}
			prefeitura.lotes.put("assessor|" + inscricao + "|" + PrefeituraAbrasf202StandIn.text((Element) notas.item(0), "LOTE"), lote);
			retorno = "<Protocolo>" + PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(pedido)).substring(0, 16)
					+ "</Protocolo><DataRecebimento>" + PrefeituraAbrasf202StandIn.agora() + "</DataRecebimento>";
		}
		return "<Nfse.ExecuteResponse><Retorno>" + retorno + "</Retorno></Nfse.ExecuteResponse>";
	}
}
