/*
 * Runs a stored notification schedule whose code begins the firing trigger's name. execute loads
 * that schedule, gathers the documents in its statuses for every one of its emitentes, and fills
 * them into a compiled JasperReports template as a PDF. The PDF is mailed as an attachment to the
 * schedule's addresses using the SMTP settings from ParametroEmailNotificacaoDAO. Schedules of
 * type UMA_VEZ are deactivated and their trigger removed before the report is built. No mail goes
 * out when no documents match, the report fails or no mail server is configured.
 */
package com.evbenix.monitor.documentos;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.NotificacoesSistemaDAO;
import com.evbenix.sped.dao.intf.ParametroEmailNotificacaoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.ParametroEmailNotificacao;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAgendamento;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.SMTPMailSender;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;

public class DocumentosJob implements Job {
	
	private static Logger logger = Logger.getLogger(DocumentosJob.class);
	
	/**
	 * Static and needs no instance; every job shares the AGENDAMENTO_NOTIFICACOES group and is
	 * named by prefixing the trigger name, so each trigger gets its own job.
	 */
	public static JobDetail getJobDetail(TriggerKey key) {
	    JobDetailImpl jobDetail = new JobDetailImpl();
	    jobDetail.setName("Relatório de Documentos > " + key.getName());
	    jobDetail.setGroup("AGENDAMENTO_NOTIFICACOES");
        jobDetail.setJobClass(DocumentosJob.class);
        return jobDetail;
    }

	public void execute(JobExecutionContext context) throws JobExecutionException {
	    NotificacoesSistemaDAO notificacoesSistemaDAO = AbstractDAOFactory.getFactory().getNotificacoesSistemaDAO();
	    EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
	    NotificacoesSistema notificacaoSistema = null;
	    
		String nomeAgendamento = context.getTrigger().getKey().getName();
        logger.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");
        logger.info("Classe: " + getClass().getSimpleName());
        logger.info("Agendamento: " + nomeAgendamento);
        logger.info("Data/Hora de execução: " + new Date());
        logger.info("Proxima execução: " + context.getTrigger().getNextFireTime());
		
		// The trigger name must begin with the code followed by '|', e.g. '15|Semanal' gives 15;
		// without '|', indexOf returns -1 and substring throws.
		Integer codigoNotificacoesSistema = Integer.valueOf(nomeAgendamento.substring(0, nomeAgendamento.indexOf("|")));
		
		notificacaoSistema = notificacoesSistemaDAO.getNotificacaoSistemaByCodigo(codigoNotificacoesSistema);
		
		// An unknown code does nothing except log the closing line.
		if (notificacaoSistema != null) {
			// Apenas INATIVA o AGENDAMENTO em caso de AGENDAMENTO DE UMA UNICA EXECUÇÃO
			if (notificacaoSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {
				// Ajustando para NÃO ATIVO para não ser executado novamente.
				notificacaoSistema.setAtivo(false);
				// The deactivation is saved before the trigger is removed, and the report is still
				// produced in this firing; a failure to unschedule is only logged.
				notificacoesSistemaDAO.atualizar(notificacaoSistema);
				try {
					// Excluindo JOB já executado
					context.getScheduler().unscheduleJob(context.getTrigger().getKey());
				} catch (SchedulerException e) {
					logger.error("Erro ao retirar agendamento do schedule");
				}
			}
			try {
				List<IDocumento> listaDocumentos = new ArrayList<IDocumento>(0);
				// Documents of all the schedule's emitentes are merged into one list, so a single
				// report covers them; each emitente is loaded by code for the status query.
				for (Integer codigoEmitente : notificacaoSistema.getEmitentes()) {
					listaDocumentos.addAll(
						AbstractDAOFactory.getFactory()
						.getDocumentoDAO()
						.getDocumentosPorStatus(
							emitenteDAO.getEmitenteByCodigo(codigoEmitente.intValue()), 
							notificacaoSistema.getDocumentoStatus().toArray(new DocumentoStatus[]{})
						)
					);
				}
				
				if (listaDocumentos != null && !listaDocumentos.isEmpty()) {
					// Criar Relatório e chamar método para enviar email.
					byte[] report = createReport(listaDocumentos, notificacaoSistema);
					if (report != null) {
						sendEmail(notificacaoSistema, new ByteArrayInputStream(report));
					}
				}
			} catch (SQLException e) {
				// A SQLException here only prints its stack trace; the deactivation saved above is
				// kept.
				e.printStackTrace();
			}
		}
		logger.info("****************************************************************************************************************");
	}
	
	private void sendEmail(NotificacoesSistema notificacaoSistema, InputStream relatorio) {
		ParametroEmailNotificacaoDAO parametroEmailNotificacaoDAO = AbstractDAOFactory.getFactory().getParametroEmailNotificacaoDAO();
		
		ParametroEmailNotificacao parametroEmailNotificacao = parametroEmailNotificacaoDAO.getParametroEmailNotificacao();
		
		// Without a mail server the report is dropped and only this warning is logged.
		if (parametroEmailNotificacao == null || parametroEmailNotificacao.getServidor() == null) {
			logger.error("***************************************************************************************");
			logger.error("****** ATENÇÃO - NENHUM PARAMETRO DE ENVIO DE EMAIL DE NOTIFICAÇÕES FOI CONFIGURADO! **");
			logger.error("***************************************************************************************");
		} else {
			String assunto = "Relatório Agendamento : " + notificacaoSistema.getDescricao();
			String mensagem = "Este e-mail foi gerado automaticamente pelo agendamento. ";
			
			Map<String, InputStream> mapaAnexo = new HashMap<String, InputStream>();
			// The attachment name carries the send time in day_month_year_hour_minute_second form,
			// so file names differ from one second to the next.
			mapaAnexo.put("RELATORIO DE DOCUMENTOS " + new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date()) + ".pdf", relatorio);
			try {
			    SMTPMailSender smtpMail = new SMTPMailSender(
                        parametroEmailNotificacao.getServidor(), 
                        parametroEmailNotificacao.getPorta().intValue(),
                        parametroEmailNotificacao.getUsuario(),
                        parametroEmailNotificacao.getSenha(),
                        parametroEmailNotificacao.isSsl(), parametroEmailNotificacao.isTls()
			    );
			    // getDadosEmail returns an empty list when the schedule has no addresses.
			    smtpMail.sendMail(getDadosEmail(notificacaoSistema), assunto, mensagem, mapaAnexo);
			} catch (MessagingException e) {
				logger.error("Erro ao enviar notificação do sistema", e);
			} catch (IOException e) {
				logger.error("Erro ao enviar notificação do sistema", e);
			} catch (TransformerException e) {
				logger.error("Erro ao enviar notificação do sistema", e);
			}
		}
	}
	
	private static List<DadosEmail> getDadosEmail(NotificacoesSistema notificacoesSistema) {
		List<DadosEmail> listaDadosEmail = new ArrayList<DadosEmail>(0);
		
		if (notificacoesSistema.getEmails() != null && !notificacoesSistema.getEmails().isEmpty()) {
			// Addresses are split on ';' and used as written, without trimming: 'a;b' gives two
			// recipients, a trailing ';' adds none, but ';;' in the middle adds an empty one.
			String[] arrEmails = notificacoesSistema.getEmails().split(";");
			for (String email : arrEmails) {
				DadosEmail dadosEmail = new DadosEmail();
				dadosEmail.setEmail(email);
				listaDadosEmail.add(dadosEmail);
			}
		}
		
		return listaDadosEmail;
	}
	
	private byte[] createReport(List<IDocumento> listaDocumentos, NotificacoesSistema notificacoesSistema) {
		try {
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("nomeAgendador", notificacoesSistema.getDescricao());
			
			// The compiled template is loaded through the system class loader, so it must sit on
			// the application class path under exactly this name.
			InputStream reportStream = ClassLoader.getSystemResourceAsStream("relatorioNotificacoesDocumentos.jasper");
			JRDataSource datasource = new JRBeanCollectionDataSource(listaDocumentos);
			// The document beans feed the report's fields, and the schedule description is passed
			// in as nomeAgendador.
			JasperPrint print = JasperFillManager.fillReport(reportStream, parameters, datasource);
			return JasperExportManager.exportReportToPdf(print);
		} catch (JRException e) {
			e.printStackTrace();
			// Null tells execute that the report failed, which skips the email.
			return null;
		}
	}

}
