package standin.nfse;

import java.nio.charset.StandardCharsets;

import org.w3c.dom.Element;

/**
 * Stand-in for the ARISS municipalities' NFS-e web service (an outside server), as a dialect of
 * the municipality stand-in: EnviarNota of namespace http://susesu.com.br/, the note (NOTA) as the
 * text of notaFiscal, the municipality in codPrefeitura. The note is issued at once: the reply,
 * EnviarNotaResult, is "1-" and a protocol computed from the note, or "0-" and the reason when the
 * municipality, the note's number or its value is missing.
 */
final class ArissDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://susesu.com.br/";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI()) || !"EnviarNota".equals(operacao.getLocalName())) {
			return null;
		}
		String municipio = PrefeituraAbrasf202StandIn.text(operacao, "codPrefeitura");
		Element nota = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.text(operacao, "notaFiscal")
				.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String numero = PrefeituraAbrasf202StandIn.text(nota, "NUMERO_NOTA");
		String valor = PrefeituraAbrasf202StandIn.text(nota, "VALOR_TOTAL_NOTA");
		String resultado;
		if (municipio == null || municipio.isEmpty()) {
			resultado = "0-Prefeitura nao informada";
		} else if (numero == null || numero.isEmpty() || valor == null || valor.isEmpty()) {
			resultado = "0-Nota sem numero ou sem valor";
		} else {
			resultado = "1-" + PrefeituraAbrasf202StandIn.digest(municipio + "|" + numero + "|" + valor)
					.substring(0, 16);
		}
		return "<EnviarNotaResponse xmlns=\"" + NS + "\"><EnviarNotaResult>" + PrefeituraAbrasf202StandIn.escape(resultado)
				+ "</EnviarNotaResult></EnviarNotaResponse>";
	}
}
