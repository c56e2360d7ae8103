/*
 * Looks up the verification code of an RPS in downloaded pre-note files. The directory comes from
 * the DIR_ECAUCAIA_PRE_NOTA setting, and only files named with the issuer's state registration and
 * ending in RPS are read. The issuer is found by CNPJ. The first line whose prefix matches the RPS
 * key gives the code after its first eight characters. Failures are logged and raised as
 * notifications, and the method then returns null.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class ECaucaiaUtil { 
  private static Logger LOGGER = Logger.getLogger(ECaucaiaUtil.class);

  public static String getCodigoVerificacao(String cnpj, String numeroRps) {
  	// Key is "2" followed by the RPS number formatted to width 7 by OffLineUtils.getNumber, making
  	// the eight-character prefix that is cut off below.
  	String linhaCorrespondenteAoRpsDentroArquivo = "2" + OffLineUtils.getNumber(numeroRps, 7);
    Emitente emitente = getEmitente(cnpj);
    String diretorio = ConfigCache.INSTANCE.getString("DIR_ECAUCAIA_PRE_NOTA");
    
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Propriedade: DIR_ECAUCAIA_PRE_NOTA >> " + diretorio);
    }
    
    if (diretorio != null) {
      File diretorioDeArquivosPreNota = new File(diretorio);
      File[] listaArquivos = null;
      if (diretorioDeArquivosPreNota != null) {
        listaArquivos = diretorioDeArquivosPreNota.listFiles(new FilenameFilter() {
        
          @Override
          public boolean accept(File dir, String name) {
            // Only the file name is upper-cased, so the registration is compared as stored; with
            // no issuer or no registration every file is rejected.
            if (emitente != null && emitente.getInscricaoEstadual() != null && name.toUpperCase().endsWith("RPS") && name.toUpperCase().startsWith(emitente.getInscricaoEstadual())) {
              return true;
            }
            return false;
          }
        });
      }

      
      if (listaArquivos != null && listaArquivos.length > 0) {

      	// The first matching line in any file wins, and the order of files follows listFiles.
      	for (File file : listaArquivos) {
					try {
						List<String> lines = FileUtils.readLines(file);
						for (String line : lines) {
							if(line.startsWith(linhaCorrespondenteAoRpsDentroArquivo)) {
								// o codigo de verificacao vem depois do prefixo de 8 caracteres
								return line.substring(8);
							}
						}
					} catch (IOException e) {
						// A read error on one file is logged and the scan continues with the next
						// file.
						LOGGER.error("Erro ao ler o arquivo " + file.getAbsoluteFile(), e);
					}
				}
      }
    } else {
      LOGGER.error("Erro ao buscar diretorio de armazenamento dos arquivos de configuração de PRÉ-NOTAS > E-Caucaia");
      SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi configurado o diretorio de armazenamento dos arquivos de pré-notas. \n Por favor, crie a chave 'DIR_ECAUCAIA_PRE_NOTA' e especifique o diretorio de armazenagem dos xmls de pré-nota.");
    }
    // Reached whenever no code was returned, so a missing directory produces two notifications.
    SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi encontrado o codigo de validação da pré-nota. \n Por favor, verifique se foi feito o download do arquivo que contem a pré-nota nº " + numeroRps + ".");
    return null;
  }

  /**
   * Returns null when the CNPJ is not numeric or the DAO throws SQLException, after logging.
   */
  public static Emitente getEmitente(String cnpj) {
    Emitente emitente = null;
    try {
      emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj));
    } catch (NumberFormatException e) {
      LOGGER.error("CNPJ invalido: " + cnpj, e);
    } catch (SQLException e) {
      LOGGER.error("Erro ao encontrar o emitente com o cnpj: " + cnpj, e);
    }
    return emitente;
  }
}
