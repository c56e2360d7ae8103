package standin.nfse;

import java.text.SimpleDateFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the Lencois Paulista municipality's NFS-e service (an outside server), which
 * issues synchronously: GerarNotaFiscal takes the prestador's municipal registration, its
 * validation key and the RPS (a Nota, as escaped text) and answers, in GerarNotaFiscalResult, the
 * NFS-e (number, date, validation code) and its print URL; a request without validation key, an
 * RPS without number or one already issued gets an Erro (code and description).
 */
class LencoisPaulistaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!"GerarNotaFiscal".equals(operacao.getLocalName())) {
			return null;
		}
		String inscricao = PrefeituraAbrasf202StandIn.text(operacao, "inscricaoMunicipal");
		String validacao = PrefeituraAbrasf202StandIn.text(operacao, "validacao");
		Document nota = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.text(operacao, "xml").getBytes("UTF-8"));
		String numero = PrefeituraAbrasf202StandIn.text(PrefeituraAbrasf202StandIn.firstDescendant(nota.getDocumentElement(), "PASNF"), "Numero");
		String retorno;
		String chave = PrefeituraAbrasf202StandIn.chave("IM" + inscricao, numero, "", "");
		if (validacao == null || validacao.isEmpty()) {
			retorno = erro("100", "Chave de validação não informada");
		} else if (numero == null || numero.isEmpty()) {
			retorno = erro("201", "Número do RPS não informado");
		} else if (prefeitura.rpsPorChave.containsKey(chave)) {
			retorno = erro("203", "RPS " + numero + " já convertido em NFS-e");
		} else {
			PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
			rps.cnpj = "IM" + inscricao;
			rps.numero = numero;
			rps.declaracao = nota.getDocumentElement();
			rps.nfse = String.valueOf(prefeitura.proximaNfse(rps.cnpj));
			rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(inscricao + "|" + rps.nfse).substring(0, 9).toUpperCase();
			rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
			prefeitura.rpsPorChave.put(chave, rps);
			prefeitura.nfsePorNumero.put(rps.cnpj + "|" + rps.nfse, rps);
			String data = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(rps.dataEmissao));
			retorno = "<RetornoNota><Nota><Numero>" + rps.nfse + "</Numero><EmissaoData>" + data + "</EmissaoData><CodigoValidacao>"
					+ rps.codigoVerificacao + "</CodigoValidacao></Nota><url>http://localhost:" + prefeitura.getPort() + "/nfse/nota?numero=" + rps.nfse
					+ "&amp;codigo=" + rps.codigoVerificacao + "</url></RetornoNota>";
		}
		return "<GerarNotaFiscalResponse xmlns=\"" + operacao.getNamespaceURI() + "\"><GerarNotaFiscalResult>"
				+ PrefeituraAbrasf202StandIn.escape(retorno) + "</GerarNotaFiscalResult></GerarNotaFiscalResponse>";
	}

	private static String erro(String codigo, String descricao) {
		return "<RetornoNota><Erro><Codigo>" + codigo + "</Codigo><Descricao>" + PrefeituraAbrasf202StandIn.escape(descricao)
				+ "</Descricao></Erro></RetornoNota>";
	}
}
