package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the CECAM municipalities' NFS-e web service (an outside server), http://tempuri.org/:
 * EnviarLoteNotaFiscal (EnviarLoteNotaFiscalDeTeste in homologation) takes the prestador's
 * cnpjcpfprestador and, as the text of xmlNotas, an NFEEletronica lot of DadosNotaFiscal (the RPS
 * number in ID) and issues an NFS-e for each RPS; ConsultarNotaFiscal takes an ISSEConsultaNota
 * (Filtro NumeroNFInicial to NumeroNFFinal) and returns the prestador's NFS-e of that range as
 * DadosNotaFiscal (NumeroNF, ChaveValidacao, Emissao). Each answer is the escaped text of the
 * operation's Result; a lot without RPS gets a Retorno with its Erro.
 */
class CecamDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		String nome = operacao.getLocalName();
		Element notas = PrefeituraAbrasf202StandIn.firstDescendant(operacao, "xmlNotas");
		if (notas == null || !(nome.startsWith("EnviarLoteNotaFiscal") || "ConsultarNotaFiscal".equals(nome))) {
			return null;
		}
		String cnpj = PrefeituraAbrasf202StandIn.cnpj(PrefeituraAbrasf202StandIn.text(operacao, "cnpjcpfprestador"));
		Element pedido = PrefeituraAbrasf202StandIn.parse(notas.getTextContent().trim().getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		StringBuilder resposta = new StringBuilder();
		if ("ConsultarNotaFiscal".equals(nome)) {
			int inicial = Integer.parseInt(PrefeituraAbrasf202StandIn.text(pedido, "NumeroNFInicial"));
			int fim = Integer.parseInt(PrefeituraAbrasf202StandIn.text(pedido, "NumeroNFFinal"));
			resposta.append("<ISSEConsultaNotaRetorno>");
			for (PrefeituraAbrasf202StandIn.Rps rps : prefeitura.rpsPorChave.values()) {
				int numero = Integer.parseInt(rps.nfse);
				if (cnpj.equals(rps.cnpj) && "cecam".equals(rps.tipo) && numero >= inicial && numero <= fim) {
					resposta.append("<DadosNotaFiscal><ID>").append(rps.numero).append("</ID><NumeroNF>")
							.append(String.format("%010d", numero)).append("</NumeroNF><ChaveValidacao>").append(rps.codigoVerificacao)
							.append("</ChaveValidacao><Emissao>").append(rps.dataEmissao).append("</Emissao></DadosNotaFiscal>");
				}
			}
			resposta.append("</ISSEConsultaNotaRetorno>");
		} else {
			NodeList dados = pedido.getElementsByTagName("DadosNotaFiscal");
			resposta.append("<Retorno>");
			if (dados.getLength() == 0) {
				resposta.append("<Erro>Lote sem notas</Erro>");
			}
			// This stub issues every DadosNotaFiscal without checking what it holds, while the
			// real service validates each note before issuing it.
			for (int i = 0; i < dados.getLength(); i++) {
				String id = PrefeituraAbrasf202StandIn.text((Element) dados.item(i), "ID");
				String chave = PrefeituraAbrasf202StandIn.chave(cnpj, id, "", "cecam");
				PrefeituraAbrasf202StandIn.Rps rps = prefeitura.rpsPorChave.get(chave);
				if (rps == null) {
					rps = new PrefeituraAbrasf202StandIn.Rps();
					rps.cnpj = cnpj;
					rps.numero = id;
					rps.tipo = "cecam";
					rps.nfse = String.valueOf(prefeitura.proximaNfse(cnpj));
					rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(cnpj + "|" + rps.nfse).substring(0, 10).toUpperCase();
					rps.dataEmissao = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
					prefeitura.rpsPorChave.put(chave, rps);
				}
				resposta.append("<ID>").append(id).append("</ID>");
			}
			resposta.append("</Retorno>");
		}
		return "<" + nome + "Response xmlns=\"" + operacao.getNamespaceURI() + "\"><" + nome + "Result>"
				+ PrefeituraAbrasf202StandIn.escape(resposta.toString()) + "</" + nome + "Result></" + nome + "Response>";
	}
}
